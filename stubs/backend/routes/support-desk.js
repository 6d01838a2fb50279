// Stand-in for the backend's support desk: tickets (list, one, update), retailer chat (threads, history), ICE
// servers for calls, the device's FCM token, and the Socket.IO relays the app dials:
//   app.example            chat:open / chat:send -> chat:message (the retailer's room), chat:thread (support inboxes)
//   support-server.example presence: a connected SUPPORT / SUPPER_SUPPORT user is online and can be rung (call:incoming)
//   calls.example          support:join, call:request -> call:ringing | call:queued | call:no-support, call:accept,
//                          call:reject, call:accepted, webrtc:offer/answer/ice and call:screenShare relayed,
//                          call:connected, call:end -> call:ended to both sides
const SUPPORT_ROLES = ['SUPPORT', 'SUPPER_SUPPORT'];

module.exports = (app, state, io) => {
  state.tickets = state.tickets || [];
  state.chatMessages = state.chatMessages || [];   // { id, retailerId, text, senderRole, from, createdAt }
  state.chatReadAt = state.chatReadAt || {};       // retailerId -> ISO time support last had the chat open
  state.fcmTokens = new Map();                     // userId -> FCM token
  const isSupport = (u) => SUPPORT_ROLES.includes(u.role);
  const iso = () => new Date().toISOString();
  const retailerName = (u) => (u && (u.businessName || u.name)) || '';

  // ── Tickets ────────────────────────────────────────────────────────
  // Support sees every ticket, a retailer its own; newest first, optionally by phone.
  app.get('/api/v1/tickets', (req, res) => {
    const page = Math.max(1, parseInt(req.query.page, 10) || 1);
    const limit = Math.max(1, Math.min(100, parseInt(req.query.limit, 10) || 20));
    const phone = String(req.query.phone || '').trim();
    const mine = state.tickets
      .filter((t) => isSupport(req.user) || t.retailerId === req.user._id)
      .filter((t) => !phone || String(t.retailerPhone || '').includes(phone))
      .sort((a, b) => String(b.createdAt).localeCompare(String(a.createdAt)));
    const data = mine.slice((page - 1) * limit, page * limit);
    state.ok(res, { data, pagination: { page, limit, total: mine.length, pages: Math.max(1, Math.ceil(mine.length / limit)) } });
  });

  const ticketFor = (req, res) => {
    const t = state.tickets.find((x) => x._id === req.params.id);
    if (!t || (!isSupport(req.user) && t.retailerId !== req.user._id)) { state.fail(res, 404, 'Ticket not found'); return null; }
    return t;
  };
  app.get('/api/v1/tickets/:id', (req, res) => {
    const t = ticketFor(req, res);
    if (t) state.ok(res, { data: t });
  });
  app.put('/api/v1/tickets/:id', (req, res) => {
    if (!isSupport(req.user)) return state.fail(res, 403, 'Only support can update tickets');
    const t = ticketFor(req, res);
    if (!t) return;
    const b = req.body || {};
    const status = b.status ? String(b.status).toUpperCase() : t.status;
    if (!['PENDING', 'RESOLVED'].includes(status)) return state.fail(res, 400, 'Status must be PENDING or RESOLVED');
    if (b.topic !== undefined) t.topic = String(b.topic);
    if (b.summary !== undefined) t.summary = String(b.summary);
    t.status = status;
    t.updatedAt = iso();
    state.ok(res, { data: t }, 'Ticket updated');
  });

  // ── Chat (REST) ────────────────────────────────────────────────────
  const unread = (rid) => state.chatMessages.filter((m) => m.retailerId === rid && m.senderRole === 'RETAILER'
    && m.createdAt > (state.chatReadAt[rid] || '')).length;

  app.get('/api/v1/chat/threads', (req, res) => {
    if (!isSupport(req.user)) return state.fail(res, 403, 'Only support can see chat threads');
    const last = new Map();
    for (const m of state.chatMessages) last.set(m.retailerId, m);   // messages are kept oldest first
    const data = [...last.values()].map((m) => ({
      retailerId: m.retailerId,
      name: retailerName(state.userById(m.retailerId)) || 'Retailer',
      lastMessage: m.text,
      lastAt: m.createdAt,
      unread: unread(m.retailerId),
    })).sort((a, b) => b.lastAt.localeCompare(a.lastAt));
    state.ok(res, { data });
  });

  app.get('/api/v1/chat/history/:retailerId', (req, res) => {
    const rid = req.params.retailerId;
    if (!isSupport(req.user) && req.user._id !== rid) return state.fail(res, 403, 'Not your chat');
    const data = state.chatMessages.filter((m) => m.retailerId === rid)
      .map(({ id, text, senderRole, createdAt }) => ({ id, text, senderRole, createdAt }));
    state.ok(res, { data });
  });

  // ── Calls (REST) and the FCM token ─────────────────────────────────
  app.get('/api/v1/support/ice-servers', (req, res) => state.ok(res, { data: { iceServers: state.iceServers || [] } }));

  app.put('/api/v1/user/fcm-token', (req, res) => {
    const token = String((req.body || {}).fcmTokenApp || '').trim();
    if (!token) return state.fail(res, 400, 'fcmTokenApp is required');
    state.fcmTokens.set(req.user._id, token);
    state.ok(res, {}, 'FCM token saved');
  });

  // ── Sockets ────────────────────────────────────────────────────────
  const online = new Map();   // agent userId -> Set of presence sockets
  const calls = new Map();    // ticketId -> { ticketId, callerId, from, status, agentId, rejected:Set, at }
  const queue = [];           // ticketIds waiting for a free agent
  const room = (ticketId) => `call:${ticketId}`;
  const busy = (agentId) => [...calls.values()].some((c) => c.agentId === agentId);

  /** Rings a free online agent (call:incoming on their presence sockets), else queues or reports no support. */
  function ring(call) {
    const free = [...online.keys()].filter((id) => !busy(id) && !call.rejected.has(id));
    if (free.length) {
      call.status = 'ringing';
      call.agentId = free[0];
      for (const s of online.get(free[0])) s.emit('call:incoming', { ticketId: call.ticketId, callType: call.callType, from: call.from });
      io.to(room(call.ticketId)).emit('call:ringing', { ticketId: call.ticketId });
    } else if ([...online.keys()].some((id) => !call.rejected.has(id))) {
      call.status = 'queued';
      call.agentId = null;
      if (!queue.includes(call.ticketId)) queue.push(call.ticketId);
      io.to(room(call.ticketId)).emit('call:queued', { ticketId: call.ticketId, position: queue.indexOf(call.ticketId) + 1 });
    } else {
      calls.delete(call.ticketId);
      io.to(room(call.ticketId)).emit('call:no-support', { ticketId: call.ticketId });
    }
  }

  /** A queued call takes the agent who just became free (or came online). */
  function ringQueued() {
    for (const ticketId of [...queue]) {
      const call = calls.get(ticketId);
      queue.splice(queue.indexOf(ticketId), 1);
      if (call) ring(call);
    }
  }

  function endCall(ticketId, byId) {
    const call = calls.get(ticketId);
    calls.delete(ticketId);
    if (queue.includes(ticketId)) queue.splice(queue.indexOf(ticketId), 1);
    io.to(room(ticketId)).emit('call:ended', { ticketId, by: byId });
    io.in(room(ticketId)).socketsLeave(room(ticketId));
    if (call) ringQueued();
  }

  io.on('connection', (socket) => {
    const { user, host } = socket.data;
    const on = (event, fn) => socket.on(event, (data) => {
      console.log(`io ${host} ${event} user=${user._id} ${data && data.ticketId ? `ticket=${data.ticketId}` : ''}`);
      fn(data || {});
    });

    if (host === 'support-server.example' && isSupport(user)) {
      if (!online.has(user._id)) online.set(user._id, new Set());
      online.get(user._id).add(socket);
      ringQueued();
      socket.on('disconnect', () => {
        const set = online.get(user._id);
        if (set) { set.delete(socket); if (!set.size) online.delete(user._id); }
      });
    }

    if (host === 'app.example') {
      if (isSupport(user)) socket.join('chat:inbox');
      on('chat:open', ({ retailerId }) => {
        if (!retailerId || (!isSupport(user) && retailerId !== user._id)) return;
        socket.join(`chat:${retailerId}`);
        if (isSupport(user)) state.chatReadAt[retailerId] = iso();
      });
      on('chat:send', ({ retailerId, text }) => {
        const body = String(text || '').trim();
        if (!retailerId || !body || (!isSupport(user) && retailerId !== user._id)) return;
        const from = { id: user._id, name: user.role === 'RETAILER' ? retailerName(user) : user.name, role: user.role };
        const msg = { id: state.newId('msg'), retailerId, text: body, senderRole: user.role, from, createdAt: iso() };
        state.chatMessages.push(msg);
        io.to(`chat:${retailerId}`).emit('chat:message', msg);
        if (user.role === 'RETAILER') {
          io.to('chat:inbox').emit('chat:thread', { retailerId, lastMessage: body, lastAt: msg.createdAt, from });
        }
        // Support reading the chat right now has seen it.
        const watching = io.sockets.adapter.rooms.get(`chat:${retailerId}`) || new Set();
        if ([...watching].some((id) => { const s = io.sockets.sockets.get(id); return s && isSupport(s.data.user); })) {
          state.chatReadAt[retailerId] = iso();
        }
      });
    }

    if (host === 'calls.example') {
      on('support:join', ({ ticketId }) => {
        if (!ticketId) return;
        socket.join(room(ticketId));
        // An agent joining a call that has already ended (caller hung up while it rang) is told so.
        if (isSupport(user) && !calls.has(ticketId)) socket.emit('call:ended', { ticketId });
      });
      on('call:request', ({ ticketId }) => {
        if (!ticketId || isSupport(user)) return;
        socket.join(room(ticketId));
        const existing = calls.get(ticketId);
        if (existing) {                        // the caller reconnected
          existing.callerSocket = socket.id;
          if (existing.status === 'ringing') socket.emit('call:ringing', { ticketId });
          else if (existing.status === 'queued') socket.emit('call:queued', { ticketId, position: queue.indexOf(ticketId) + 1 });
          return;
        }
        const t = state.tickets.find((x) => x._id === ticketId);
        const call = {
          ticketId, callerId: user._id, callerSocket: socket.id, status: 'new', agentId: null, rejected: new Set(),
          callType: t ? t.callType : undefined,
          from: { id: user._id, name: (t && t.retailerName) || retailerName(user), phone: (t && t.retailerPhone) || user.phone },
        };
        calls.set(ticketId, call);
        ring(call);
      });
      on('call:accept', ({ ticketId }) => {
        const call = calls.get(ticketId);
        if (!call || !isSupport(user) || !['ringing', 'queued'].includes(call.status)) return;
        if (queue.includes(ticketId)) queue.splice(queue.indexOf(ticketId), 1);
        socket.join(room(ticketId));
        call.status = 'accepted';
        call.agentId = user._id;
        io.to(room(ticketId)).emit('call:accepted', { ticketId, agent: { id: user._id, name: user.name } });
      });
      on('call:reject', ({ ticketId }) => {
        const call = calls.get(ticketId);
        if (!call || !isSupport(user) || call.status !== 'ringing') return;
        socket.leave(room(ticketId));
        call.rejected.add(user._id);
        ring(call);
      });
      for (const event of ['webrtc:offer', 'webrtc:answer', 'webrtc:ice', 'call:screenShare']) {
        socket.on(event, (data) => { if (data && data.ticketId) socket.to(room(data.ticketId)).emit(event, data); });
      }
      on('call:connected', ({ ticketId }) => {
        const call = calls.get(ticketId);
        if (!call) return;
        call.status = 'connected';
      });
      on('call:end', ({ ticketId }) => { if (calls.has(ticketId)) endCall(ticketId, user._id); });
      // A caller who leaves (not a dropped connection, which reconnects) before an agent answered ends the call.
      socket.on('disconnect', (why) => {
        for (const call of calls.values()) {
          if (call.callerSocket === socket.id && why === 'client namespace disconnect'
              && ['ringing', 'queued'].includes(call.status)) endCall(call.ticketId, user._id);
        }
      });
    }
  });
};
