// Stand-in for the backend's support lookup: a support user finds a retailer by phone and gets an access token
// to act as that retailer (impersonation; the token carries impersonatedBy = the support user's id).
module.exports = (app, state) => {
  const SUPPORT_ROLES = ['SUPPORT', 'SUPPER_SUPPORT'];
  const supportOnly = (req, res) => {
    if (SUPPORT_ROLES.includes(req.user.role)) return true;
    state.fail(res, 403, 'Only support staff can do this');
    return false;
  };

  app.get('/api/v1/support/retailer/:phone', (req, res) => {
    if (!supportOnly(req, res)) return;
    const r = state.users.find((u) => u.role === 'RETAILER' && u.phone === req.params.phone.trim());
    if (!r) return state.fail(res, 404, 'No retailer with this phone number');
    const { _id, name, businessName, phone, email, profilePhoto } = state.publicUser(r);
    state.ok(res, { data: { _id, name, businessName, phone, email, profilePhoto: profilePhoto || '' } });
  });

  app.post('/api/v1/auth/impersonate/:userId', (req, res) => {
    if (!supportOnly(req, res)) return;
    const r = state.userById(req.params.userId);
    if (!r || r.role !== 'RETAILER') return state.fail(res, 404, 'Retailer not found');
    if (r.status !== 'ACTIVE') return state.fail(res, 403, 'This retailer is blocked');
    const { accessToken } = state.issueTokens(r, { impersonatedBy: req.user._id });
    console.log(`impersonate ${req.user._id} -> ${r._id}`);
    state.ok(res, { accessToken }, 'Impersonation started');
  });
};
