// Stand-in for the app's backend and its Socket.IO servers: one https server on 127.0.0.1:443 answers every host
// name the app uses (backend.example, app.example, calls.example, support-server.example, panel.example,
// tutorials.example, install-page.example). State lives in memory (state.js, seeded from seed.json).
// Each file in routes/ exports (app, state, io) => { ... } and adds its area's calls (and socket events).
const fs = require('fs');
const https = require('https');
const path = require('path');
const express = require('express');
const { Server } = require('socket.io');
const state = require('./state');

const dir = __dirname;
const port = Number(process.env.STUB_PORT || 443);
const API = '/api/v1';

const app = express();
app.disable('x-powered-by');
app.use(express.json({ limit: '10mb' }));
app.use((req, res, next) => {
  res.on('finish', () => console.log(`${req.method} ${req.hostname}${req.originalUrl} -> ${res.statusCode}`));
  next();
});

// ── Bearer token on every API call, except the ones a route module allows anonymously ──
app.use(API, (req, res, next) => {
  if (state.isAnonymousAllowed(req.method, API + req.path)) return next();
  const m = /^Bearer\s+(.+)$/i.exec(req.get('Authorization') || '');
  const session = m && state.verifyAccess(m[1].trim());
  if (!session) return state.fail(res, 401, 'Invalid or expired token');
  req.user = session.user;
  req.claims = session.claims;
  next();
});

const server = https.createServer({
  key: fs.readFileSync(path.join(dir, 'certs/server.key')),
  cert: fs.readFileSync(path.join(dir, 'certs/server.crt')),
}, app);

// ── Socket.IO: the handshake's auth.token must be a valid access token ──
const io = new Server(server, { cors: { origin: '*' } });
io.use((socket, next) => {
  const hs = socket.handshake;
  const token = (hs.auth && hs.auth.token) || (hs.query && hs.query.token);
  const session = state.verifyAccess(token);
  if (!session) return next(new Error('unauthorized'));
  socket.data.user = session.user;
  socket.data.claims = session.claims;
  socket.data.host = String(hs.headers.host || '').replace(/:\d+$/, '');   // which of the app's servers it dialled
  next();
});
io.on('connection', (socket) => {
  const { user, host } = socket.data;
  socket.join(`user:${user._id}`);
  socket.join(`role:${user.role}`);
  console.log(`io connect ${host} user=${user._id} role=${user.role} id=${socket.id}`);
  socket.on('disconnect', (why) => console.log(`io disconnect ${host} user=${user._id} id=${socket.id} ${why}`));
});

// ── Route modules ──
for (const f of fs.readdirSync(path.join(dir, 'routes')).filter((f) => f.endsWith('.js')).sort()) {
  require(path.join(dir, 'routes', f))(app, state, io);
}

app.use((req, res) => state.fail(res, 404, `No route: ${req.method} ${req.path}`));
app.use((err, req, res, next) => {
  console.error(`error ${req.method} ${req.originalUrl}:`, err.message);
  state.fail(res, err.status || 500, err.message);
});

const addr = process.env.STUB_ADDR || '127.0.0.1';
server.listen(port, addr, () => console.log(`stand-in listening https://${addr}:${port}`));
