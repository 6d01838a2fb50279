// Stand-in for the backend's auth calls: login, OTP send/verify (login and forgot password), refresh, reset.
module.exports = (app, state) => {
  for (const p of ['login', 'send-otp', 'verify-otp', 'refresh-token', 'reset-password-with-otp']) {
    state.allowAnonymous('POST', `/api/v1/auth/${p}`);
  }
  const loginName = (b) => b.email || b.phone || b.emailOrPhone || b.identifier;

  // Tokens work at once; the app keeps them only after the OTP is verified. The reply carries the user's
  // loginAttempts before this login (0 = first login: the app asks for a signature).
  app.post('/api/v1/auth/login', (req, res) => {
    const b = req.body || {};
    if (!loginName(b) || !b.password) return state.fail(res, 400, 'Email and password are required');
    const user = state.findUser(loginName(b));
    if (!user || user.password !== b.password) return state.fail(res, 400, 'Invalid email or password');
    if (user.status !== 'ACTIVE') return state.fail(res, 403, 'Your account is blocked. Contact your distributor.');
    const tokens = state.issueTokens(user);
    user.pendingLogin = true;
    state.ok(res, { ...tokens, data: { user: state.publicUser(user) } }, 'Login successful');
  });

  app.post('/api/v1/auth/send-otp', (req, res) => {
    const to = loginName(req.body || {});
    const user = state.findUser(to);
    if (!user) return state.fail(res, 404, 'No account with this email');
    state.makeOtp(user, String(to).trim());
    state.ok(res, {}, 'OTP sent');
  });

  // Completes a pending login (counts it in loginAttempts); for forgot password it marks the code verified,
  // and the same code then resets the password.
  app.post('/api/v1/auth/verify-otp', (req, res) => {
    const b = req.body || {};
    const user = state.findUser(loginName(b));
    if (!user) return state.fail(res, 404, 'No account with this email');
    const why = state.checkOtp(user, b.otp);
    if (why) return state.fail(res, 400, why);
    if (user.pendingLogin) {
      user.pendingLogin = false;
      user.loginAttempts += 1;
      state.otps.delete(user._id);
    } else {
      state.otps.get(user._id).verified = true;
    }
    state.ok(res, {}, 'OTP verified');
  });

  app.post('/api/v1/auth/reset-password-with-otp', (req, res) => {
    const b = req.body || {};
    const password = b.newPassword || b.password;
    const user = state.findUser(loginName(b));
    if (!user) return state.fail(res, 404, 'No account with this email');
    if (!password) return state.fail(res, 400, 'New password is required');
    const why = state.checkOtp(user, b.otp);
    if (why) return state.fail(res, 400, why);
    state.otps.delete(user._id);
    user.password = password;
    state.revokeUser(user._id);   // sessions opened with the old password end
    state.ok(res, {}, 'Password reset successfully');
  });

  app.post('/api/v1/auth/refresh-token', (req, res) => {
    const tokens = state.refresh((req.body || {}).refreshToken);
    if (!tokens) return state.fail(res, 401, 'Invalid or expired refresh token');
    state.ok(res, tokens, 'Token refreshed');
  });
};
