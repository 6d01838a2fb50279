// Stand-in for the backend's distributor network: the user tree (who registered whom, roles, block state),
// registering users (pincode lookup, sales agents by state), and key transfers between wallets with their
// history. Wallets are the users' own `wallets` (the same ones key/wallet-balance reads).
// Its seed (seed.json "network"): a second user tree, that tree's transfers and the pincode records.
module.exports = (app, state) => {
  state.users.push(...state.network.users);
  state.transfers = state.network.transfers;
  state.pincodes = state.network.pincodes;

  // Roles each role may register and transfer keys to (the app's own pairs).
  const CHILD_ROLES = {
    SUPER_DISTRIBUTOR: ['DISTRIBUTOR'],
    DISTRIBUTOR: ['SUB_DISTRIBUTOR', 'RETAILER'],
    SUB_DISTRIBUTOR: ['RETAILER'],
  };
  const LEVELS = { SUPER_DISTRIBUTOR: 1, DISTRIBUTOR: 2, SUB_DISTRIBUTOR: 3, RETAILER: 4 };
  const WALLETS = ['ANDROID', 'IOS'];

  // ── Tree ───────────────────────────────────────────────────────────
  /** Every user below `root` (children, their children, ...). */
  state.downline = (root) => {
    const out = [];
    const walk = (id) => state.users.filter((u) => u.parentId === id).forEach((u) => { out.push(u); walk(u._id); });
    walk(root._id);
    return out;
  };
  const isBelow = (user, ancestor) => {
    for (let p = state.userById(user.parentId); p; p = state.userById(p.parentId)) if (p._id === ancestor._id) return true;
    return false;
  };
  const brief = (u) => ({ _id: u._id, name: u.name, businessName: u.businessName, role: u.role });

  /** The user as the user list reads it: parent populated, Android wallet with its credits and debits. */
  const listedUser = (u) => {
    const android = state.transfers.filter((t) => t.wallet === 'ANDROID');
    const sum = (rows) => rows.reduce((n, t) => n + t.keyCount, 0);
    const parent = state.userById(u.parentId);
    return {
      ...state.publicUser(u),
      parentId: parent ? { _id: parent._id, name: parent.name, role: parent.role } : null,
      totalCredits: sum(android.filter((t) => t.receiverId === u._id)),
      totalDebits: sum(android.filter((t) => t.senderId === u._id)),
      createdAt: u.createdAt || null,
    };
  };

  // ── Users below the caller ─────────────────────────────────────────
  app.get('/api/v1/user/users', (req, res) => {
    const { role, status, search } = req.query;
    const page = Math.max(1, Number(req.query.page) || 1);
    const limit = Math.max(1, Math.min(100, Number(req.query.limit) || 20));
    const q = String(search || '').trim().toLowerCase();
    const rows = state.downline(req.user)
      .filter((u) => !role || u.role === role)
      .filter((u) => !status || u.status === String(status).toUpperCase())
      .filter((u) => !q || [u.name, u.email, u.phone, u.businessName].some((f) => String(f || '').toLowerCase().includes(q)));
    state.ok(res, {
      data: rows.slice((page - 1) * limit, page * limit).map(listedUser),
      pagination: { page, limit, total: rows.length, pages: Math.ceil(rows.length / limit) },
    });
  });

  // ── Block / unblock (only someone above the user) ──────────────────
  /** The path's user if it is below the caller; otherwise answers 404/403 and gives null. */
  const below = (req, res) => {
    const target = state.userById(req.params.userId);
    if (!target) state.fail(res, 404, 'User not found');
    else if (!isBelow(target, req.user)) state.fail(res, 403, 'You can only manage users in your network');
    else return target;
    return null;
  };
  app.post('/api/v1/auth/block/:userId', (req, res) => {
    const target = below(req, res);
    if (!target) return;
    target.status = 'INACTIVE';
    target.blockReason = String((req.body || {}).reason || '').trim() || 'Blocked';
    state.revokeUser(target._id);   // the user's open sessions end
    state.ok(res, { data: listedUser(target) }, 'User blocked');
  });
  app.post('/api/v1/auth/unblock/:userId', (req, res) => {
    const target = below(req, res);
    if (!target) return;
    target.status = 'ACTIVE';
    delete target.blockReason;
    state.ok(res, { data: listedUser(target) }, 'User unblocked');
  });

  // ── Register ───────────────────────────────────────────────────────
  app.get('/api/v1/agents/distributor-agents/:state', (req, res) => {
    const want = req.params.state.trim().toLowerCase();
    state.ok(res, { data: state.agents.filter((a) => a.state.toLowerCase() === want) });
  });

  // Post-office records by pincode, in the shape of the public lookup the app parses ([{ Status, PostOffice }]).
  app.get('/api/v1/pincode/:pincode', (req, res) => {
    const offices = state.pincodes[req.params.pincode];
    if (!offices) return res.json([{ Message: 'No records found', Status: 'Error', PostOffice: null }]);
    res.json([{ Message: `Number of Post office(s) found: ${offices.length}`, Status: 'Success', PostOffice: offices }]);
  });

  app.post('/api/v1/auth/register', (req, res) => {
    const b = req.body || {};
    const me = req.user;
    if (!(CHILD_ROLES[me.role] || []).includes(b.role)) return state.fail(res, 403, `A ${me.role} cannot register a ${b.role}`);
    if (b.parentId && b.parentId !== me._id) return state.fail(res, 403, 'You can only register users under yourself');
    for (const f of ['name', 'email', 'phone', 'password', 'businessName']) {
      if (!String(b[f] || '').trim()) return state.fail(res, 400, `${f} is required`);
    }
    if (state.findUser(b.email)) return state.fail(res, 409, 'Email already registered');
    if (state.findUser(b.phone)) return state.fail(res, 409, 'Phone already registered');
    let agentId = me.agentId;
    if (b.role === 'DISTRIBUTOR') {
      const agent = b.distributorAgent && state.agents.find((a) => a.phone === b.distributorAgent.phone);
      if (!agent) return state.fail(res, 400, 'Select a sales person');
      agentId = agent._id;
    }
    const a = b.address || {};
    const user = {
      _id: state.newId('usr'), role: b.role, name: b.name.trim(), email: b.email.trim(), phone: b.phone.trim(),
      password: b.password, businessName: b.businessName.trim(), GST: b.GST || '',
      address: { street: a.street || '', city: a.city || '', state: a.state || '', pincode: a.pincode || '' },
      parentId: me._id, level: LEVELS[b.role], status: 'ACTIVE', loginAttempts: 0, agentId,
      wallets: { ANDROID: 0, IOS: 0 }, createdAt: new Date().toISOString(),
    };
    state.users.push(user);
    state.ok(res, { data: listedUser(user) }, 'User registered successfully');
  });

  // ── Key transfer ───────────────────────────────────────────────────
  /** A day the app sends as yyyy-MM-dd, stored and returned as a timestamp (as the app's rows parse it). */
  const asDate = (d) => (d && !Number.isNaN(Date.parse(d)) ? new Date(d).toISOString() : '');
  app.post('/api/v1/key/transfer', (req, res) => {
    const b = req.body || {};
    const sender = req.user;
    const receiver = state.userById(b.receiverId);
    const wallet = String(b.wallet || 'ANDROID').toUpperCase();
    const count = Number(b.keyCount);
    if (!receiver) return state.fail(res, 404, 'Receiver not found');
    if (!isBelow(receiver, sender) || !(CHILD_ROLES[sender.role] || []).includes(receiver.role)) {
      return state.fail(res, 403, 'You can only transfer keys to users in your network');
    }
    if (receiver.status !== 'ACTIVE') return state.fail(res, 400, 'Receiver account is blocked');
    if (!WALLETS.includes(wallet)) return state.fail(res, 400, `Unknown wallet ${wallet}`);
    if (!Number.isInteger(count) || count <= 0) return state.fail(res, 400, 'Key count must be a positive number');
    if (sender.wallets[wallet] < count) {
      return state.fail(res, 400, `Insufficient ${wallet} keys: you have ${sender.wallets[wallet]}, tried ${count}`);
    }
    const now = new Date().toISOString();
    const t = {
      _id: state.newId('ktx'), transferId: `TRF${Date.now().toString(36).toUpperCase()}${state.transfers.length}`,
      wallet, senderId: sender._id, receiverId: receiver._id, keyCount: count, status: 'COMPLETED',
      description: b.description || '', price: Number(b.price) || 0, paymentMethod: b.paymentMethod || '',
      utrNumber: b.utrNumber || '', paymentDate: asDate(b.paymentDate),
      advanceAmount: b.advanceAmount === '' || b.advanceAmount == null ? null : Number(b.advanceAmount),
      nextDueDate: asDate(b.nextDueDate),
      senderOpeningBalance: sender.wallets[wallet], receiverOpeningBalance: receiver.wallets[wallet],
      createdAt: now,
    };
    sender.wallets[wallet] -= count;
    receiver.wallets[wallet] += count;
    t.senderClosingBalance = sender.wallets[wallet];
    t.receiverClosingBalance = receiver.wallets[wallet];
    state.transfers.push(t);
    const party = (u) => ({ ...brief(u), walletBalance: u.wallets[wallet] });
    res.json({
      status: 'success', success: true, message: 'Keys transferred successfully',
      data: {
        keyTransfer: {
          _id: t._id, transferId: t.transferId, keyCount: count, description: t.description, status: t.status,
          completedAt: now, metadata: { fromRole: sender.role, toRole: receiver.role },
        },
        sender: party(sender), receiver: party(receiver),
      },
    });
  });

  // ── Transfer history (both sides see every transfer; newest first) ──
  /** One transfer as the caller sees it: direction, signed amount and the caller's own balances. */
  const asSeenBy = (t, me) => {
    const mineSent = t.senderId === me._id;
    const sender = state.userById(t.senderId);
    const { senderId, receiverId, wallet, ...rest } = t;
    return {
      ...rest, wallet,
      type: mineSent ? 'DEBIT' : 'CREDIT',
      sender: brief(sender), receiver: brief(state.userById(t.receiverId)), initiatedBy: brief(sender),
      hierarchyLevel: sender.level,
      isSender: mineSent, isReceiver: !mineSent,
      mySignedAmount: mineSent ? -t.keyCount : t.keyCount,
      openingBalance: mineSent ? t.senderOpeningBalance : t.receiverOpeningBalance,
      closingBalance: mineSent ? t.senderClosingBalance : t.receiverClosingBalance,
      metadata: { fromRole: sender.role, toRole: state.userById(t.receiverId).role, onBehalf: false },
      updatedAt: t.createdAt, completedAt: t.createdAt,
    };
  };
  app.get('/api/v1/key/all', (req, res) => {
    const me = req.user;
    const wallet = req.query.wallet ? String(req.query.wallet).toUpperCase() : null;
    const page = Math.max(1, Number(req.query.page) || 1);
    const limit = Math.max(1, Math.min(100, Number(req.query.limit) || 20));
    const rows = state.transfers
      .filter((t) => t.senderId === me._id || t.receiverId === me._id)
      .filter((t) => !wallet || t.wallet === wallet)
      .sort((a, b) => b.createdAt.localeCompare(a.createdAt))
      .map((t) => asSeenBy(t, me));
    const pageRows = rows.slice((page - 1) * limit, page * limit);
    const current = wallet ? me.wallets[wallet] : me.wallets.ANDROID;
    res.json({
      status: 'success', success: true,
      data: {
        transfers: pageRows, totalCount: rows.length, currentWalletBalance: current,
        pageOpeningBalance: pageRows.length ? pageRows[pageRows.length - 1].openingBalance : current,
      },
      pagination: { page, limit, total: rows.length, pages: Math.ceil(rows.length / limit) },
    });
  });
};
