// Stand-in for the app's backend: the in-memory state (seeded from seed.json), tokens, OTPs and reply helpers
// that every route module shares. Nothing is written to disk: a restart starts again from the seed.
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');

const seedFile = process.env.STUB_SEED || path.join(__dirname, 'seed.json');
const seed = JSON.parse(fs.readFileSync(seedFile, 'utf8'));

// Token lifetimes in seconds (env overrides for a session that must see one expire).
const ACCESS_TTL = Number(process.env.ACCESS_TOKEN_TTL || 15 * 60);
const REFRESH_TTL = Number(process.env.REFRESH_TOKEN_TTL || 7 * 24 * 3600);
const OTP_TTL = Number(process.env.OTP_TTL || 10 * 60);
const secret = crypto.randomBytes(32);   // new per run: tokens of an earlier run are rejected

const state = {
  ...JSON.parse(JSON.stringify(seed)),   // users, customers, agents, banners, videos, ...: routes change these in place
  refreshTokens: new Map(),              // jti -> { userId, exp }: a refresh token works once (rotated) until it expires
  revokedBefore: new Map(),              // userId -> ms: tokens issued before this no longer work (blocked user)
  otps: new Map(),                       // user id -> { code, exp, verified }
  publicPaths: [],                       // [{ method, re }] answered without a bearer token
};

// ── Replies ────────────────────────────────────────────────────────
// Both success conventions the app's models read: `success: true` and `status: "success"`.
state.ok = (res, extra = {}, message = 'OK') => res.json({ success: true, status: 'success', message, ...extra });
state.fail = (res, code, message) => res.status(code).json({ success: false, status: 'error', message });

// ── Users ──────────────────────────────────────────────────────────
state.now = () => Math.floor(Date.now() / 1000);
state.newId = (prefix) => `${prefix}-${crypto.randomBytes(6).toString('hex')}`;
state.userById = (id) => state.users.find((u) => u._id === id);
// A customer whose kit was removed (the app sends REMOVE; REMOVED is read the same).
state.isRemoved = (c) => /^REMOVED?$/i.test(c.kitStatus || '');
/** A login name is an email (any case) or a phone number. */
state.findUser = (login) => {
  const key = String(login || '').trim().toLowerCase();
  if (!key) return undefined;
  return state.users.find((u) => u.email.toLowerCase() === key || u.phone === key);
};
state.fullAddress = (a) => (a ? [a.street, a.city, a.state, a.pincode].filter((x) => x).join(', ') : '');
/** The user as the app's models read it: no password, balances and state flattened. */
state.publicUser = (u) => {
  const { password, wallets, agentId, pendingLogin, ...rest } = u;
  return {
    ...rest,
    id: u._id,
    state: u.address ? u.address.state : '',
    address: u.address ? { ...u.address, fullAddress: state.fullAddress(u.address) } : null,
    walletBalance: wallets.ANDROID,
    iosWalletBalance: wallets.IOS,
  };
};

// ── Tokens ─────────────────────────────────────────────────────────
// JWT-shaped (HS256): the app may read `exp`; only this server can make a valid one.
const b64 = (x) => Buffer.from(typeof x === 'string' ? x : JSON.stringify(x)).toString('base64url');
const sign = (data) => crypto.createHmac('sha256', secret).update(data).digest('base64url');
function makeToken(claims) {
  const data = `${b64({ alg: 'HS256', typ: 'JWT' })}.${b64(claims)}`;
  return `${data}.${sign(data)}`;
}
function readToken(token, type) {
  const parts = String(token || '').split('.');
  if (parts.length !== 3) return null;
  const data = `${parts[0]}.${parts[1]}`;
  const expected = Buffer.from(sign(data));
  const given = Buffer.from(parts[2]);
  if (given.length !== expected.length || !crypto.timingSafeEqual(given, expected)) return null;
  let claims;
  try { claims = JSON.parse(Buffer.from(parts[1], 'base64url').toString()); } catch (e) { return null; }
  if (claims.type !== type || claims.exp <= state.now()) return null;
  if ((state.revokedBefore.get(claims.sub) || 0) > claims.iatMs) return null;
  return claims;
}

/** A new access + refresh token pair for the user; `extra` claims (e.g. impersonatedBy) go into both. */
state.issueTokens = (user, extra = {}) => {
  const iat = state.now();
  const jti = crypto.randomBytes(12).toString('hex');
  const base = { sub: user._id, role: user.role, iat, iatMs: Date.now(), ...extra };
  state.refreshTokens.set(jti, { userId: user._id, exp: iat + REFRESH_TTL });
  return {
    accessToken: makeToken({ ...base, type: 'access', exp: iat + ACCESS_TTL }),
    refreshToken: makeToken({ ...base, type: 'refresh', jti, exp: iat + REFRESH_TTL }),
  };
};
/** { user, claims } for a valid, unexpired access token of an existing user, else null. */
state.verifyAccess = (token) => {
  const claims = readToken(token, 'access');
  const user = claims && state.userById(claims.sub);
  return user ? { user, claims } : null;
};
/** Rotates a refresh token: the old one stops working, a new pair is returned (null if invalid). */
state.refresh = (token) => {
  const claims = readToken(token, 'refresh');
  if (!claims || !state.refreshTokens.has(claims.jti)) return null;
  state.refreshTokens.delete(claims.jti);
  const user = state.userById(claims.sub);
  if (!user) return null;
  const { sub, role, iat, iatMs, type, jti, exp, ...extra } = claims;
  return state.issueTokens(user, extra);
};
/** Ends every session of the user: its access and refresh tokens stop working. */
state.revokeUser = (userId) => {
  state.revokedBefore.set(userId, Date.now());
  for (const [jti, t] of state.refreshTokens) if (t.userId === userId) state.refreshTokens.delete(jti);
};

// ── OTPs ───────────────────────────────────────────────────────────
/** A random 6-digit code for the user, printed to the log as an SMS/mail would deliver it. */
state.makeOtp = (user, sentTo) => {
  const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
  state.otps.set(user._id, { code, exp: state.now() + OTP_TTL, verified: false });
  console.log(`OTP for ${sentTo}: ${code}`);
  return code;
};
/** null when the code is right and unexpired, else the reason. */
state.checkOtp = (user, code) => {
  const otp = state.otps.get(user._id);
  if (!otp || otp.code !== String(code || '').trim()) return 'Invalid OTP';
  if (otp.exp <= state.now()) return 'OTP expired';
  return null;
};

// ── Access ─────────────────────────────────────────────────────────
/** Lets a call through without a bearer token, e.g. state.allowAnonymous('POST', '/api/v1/auth/login'). */
state.allowAnonymous = (method, route) => {
  const re = new RegExp(`^${route.replace(/:[^/]+/g, '[^/]+')}/?$`);
  state.publicPaths.push({ method, re });
};
state.isAnonymousAllowed = (method, p) => state.publicPaths.some((x) => x.method === method && x.re.test(p));

module.exports = state;
