// Stand-in for the backend's customer calls: the customer list (search, chips, filters, pages), edit, lock,
// restriction, kit status, EMI payments, SIM info, location, agreement, removal OTP, and the device-command calls
// (each customer's phone in memory: its control state, auto-lock, unlock codes and command history).
const crypto = require('crypto');

module.exports = (app, state) => {
  const API = '/api/v1';
  const DAY = 24 * 3600 * 1000;
  const iso = (ms = Date.now()) => new Date(ms).toISOString();
  const { isRemoved } = state;

  // ── Each customer's phone and payments, made on first use (seeded customers and ones created later) ──
  function ensure(c) {
    if (c.device) return c;
    c.customerId = c.customerId || `DRX${crypto.randomInt(100000, 1000000)}`;
    c.lockStatus = c.lockStatus === true;
    c.restrictionStatus = c.restrictionStatus || 'ACTIVE';
    c.totalAmount = c.totalAmount || c.downPayment + c.emiAmount * c.installmentMonths;
    c.collectionStartDate = c.collectionStartDate || c.createdAt;
    const start = new Date(c.collectionStartDate);
    c.paymentSchedule = c.paymentSchedule || Array.from({ length: c.installmentMonths }, (_, i) => ({
      _id: state.newId('emi'),
      dueDate: iso(new Date(start.getFullYear(), start.getMonth() + i, start.getDate()).getTime()),
      amount: c.emiAmount,
      status: i < (c.paidInstallments || 0) ? 'PAID' : 'PENDING',
      createdAt: c.createdAt,
    }));
    c.device = { cameraLocked: false, wallpaperLocked: false, callSmsBlocked: false, lockedApps: [], pin: null,
      updatedAt: c.createdAt };
    c.commands = [];
    c.autoLock = c.autoLock || { enabled: false, overdueDays: 3 };
    c.unlockCodes = Array.from({ length: 5 }, (_, i) => ({ id: state.newId('code'), label: `EMI ${i + 1} unlock code`,
      code: String(crypto.randomInt(0, 100000000)).padStart(8, '0'), used: false, createdAt: c.createdAt, usedAt: null }));
    c.simCards = c.simCards || [];
    return c;
  }
  state.withPayments = ensure;   // routes/reports.js counts unpaid instalments

  /** The customer as DataClass.Customer reads it: schedule-derived next due date and progress, no device state. */
  function publicCustomer(c) {
    const { device, commands, autoLock, unlockCodes, simCards, location, lockReason, paidInstallments, whereabouts, sims,
      removalVerified, ...rest } = ensure(c);
    const paid = c.paymentSchedule.filter((p) => p.status === 'PAID').length;
    const next = c.paymentSchedule.find((p) => p.status !== 'PAID');
    return { ...rest, nextDueDate: next ? next.dueDate : null,
      progressPercentage: c.paymentSchedule.length ? Math.round((paid * 100) / c.paymentSchedule.length) : 100 };
  }

  /** A retailer sees its own customers, an upline user those of retailers below it, support staff all. */
  function canSee(user, c) {
    if (user.role === 'SUPPORT' || user.role === 'SUPPER_SUPPORT') return true;
    for (let u = state.userById(c.retailerId); u; u = u.parentId && state.userById(u.parentId)) {
      if (u._id === user._id) return true;
    }
    return false;
  }
  /** The caller's customer with this _id or customerId (the device-command id is either), or a 404 reply. */
  function find(req, res, id) {
    const c = state.customers.find((x) => (x._id === id || x.customerId === id) && canSee(req.user, x));
    if (!c) state.fail(res, 404, 'Customer not found');
    return c && ensure(c);
  }
  const overdue = (c) => ensure(c).paymentSchedule.some((p) => p.status !== 'PAID' && Date.parse(p.dueDate) < Date.now());

  // ── List: the chips' params, FilterBottomSheetFragment's params, search, pages ──
  const SINCE = { today: () => new Date().setHours(0, 0, 0, 0), week: () => Date.now() - 7 * DAY,
    month: () => new Date(new Date().getFullYear(), new Date().getMonth(), 1).getTime(), '3months': () => Date.now() - 90 * DAY };
  const STATUS = { active: (c) => c.kitStatus === 'ACTIVE' && !c.lockStatus, pending: (c) => c.kitStatus === 'PENDING',
    locked: (c) => c.lockStatus, removed: isRemoved };
  const SORT = { newest: (a, b) => b.createdAt.localeCompare(a.createdAt), oldest: (a, b) => a.createdAt.localeCompare(b.createdAt),
    name_asc: (a, b) => a.name.localeCompare(b.name), name_desc: (a, b) => b.name.localeCompare(a.name),
    emi_desc: (a, b) => b.emiAmount - a.emiAmount, emi_asc: (a, b) => a.emiAmount - b.emiAmount };

  app.get(`${API}/customer`, (req, res) => {
    const q = req.query;
    const search = String(q.search || '').toLowerCase();
    const keyTypes = q.keyType ? String(q.keyType).toLowerCase().split(',') : null;
    let list = state.customers.filter((c) => canSee(req.user, c)).map(ensure).filter((c) =>
      (!q._id || c._id === q._id)
      && (!search || [c.name, c.phone, c.customerId, c.imei1, c.imei2].some((v) => String(v || '').toLowerCase().includes(search)))
      && (!q.lockStatus || c.lockStatus === (q.lockStatus === 'locked'))
      && (q.removedKey !== 'true' || isRemoved(c))
      && (q.overdue !== 'true' || overdue(c))
      && (q.unRestricted !== 'true' || c.restrictionStatus !== 'ACTIVE')
      && (!STATUS[q.status] || STATUS[q.status](c))
      && (!SINCE[q.dateRange] || Date.parse(c.createdAt) >= SINCE[q.dateRange]())
      && (!keyTypes || keyTypes.includes(String(c.keyType).toLowerCase()))
      && (q.minEmi === undefined || c.emiAmount >= Number(q.minEmi))
      && (q.maxEmi === undefined || c.emiAmount <= Number(q.maxEmi)));
    list.sort(SORT[q.sortBy] || SORT.newest);
    const limit = Math.max(1, Number(q.limit) || 20);
    const page = Math.max(1, Number(q.page) || 1);
    const total = list.length;
    list = list.slice((page - 1) * limit, page * limit);
    state.ok(res, { data: list.map(publicCustomer), pagination: { page, limit, total, pages: Math.max(1, Math.ceil(total / limit)) } });
  });

  const EDITABLE = ['name', 'phone', 'financePartner', 'productPrice', 'downPayment', 'emiAmount', 'installmentMonths',
    'totalAmount', 'keyType', 'imei1', 'imei2', 'collectionStartDate', 'kitStatus', 'restrictionStatus', 'profilePhoto',
    'signature', 'aadhaarFront', 'aadhaarBack'];
  app.put(`${API}/customer/:id`, (req, res) => {
    const c = find(req, res, req.params.id);
    if (!c) return;
    if (isRemoved(c)) return state.fail(res, 400, 'This kit has been removed and cannot be edited');
    for (const k of EDITABLE) if (req.body[k] !== undefined && req.body[k] !== null) c[k] = req.body[k];
    // Unpaid instalments follow a changed EMI amount.
    c.paymentSchedule.filter((p) => p.status !== 'PAID').forEach((p) => { p.amount = c.emiAmount; });
    state.ok(res, { data: publicCustomer(c) }, 'Customer updated');
  });

  // ── Record changes (the app then sends the matching device command) ──
  app.post(`${API}/customer/lock-device`, (req, res) => {
    const c = find(req, res, req.body.id);
    if (!c) return;
    c.lockStatus = req.body.lockStatus === true;
    c.lockReason = req.body.reason || '';
    state.ok(res, { data: publicCustomer(c) }, c.lockStatus ? 'Device locked' : 'Device unlocked');
  });

  app.post(`${API}/customer/:id/restriction`, (req, res) => {
    const c = find(req, res, req.params.id);
    if (!c) return;
    c.restrictionStatus = String(req.body.restrictionStatus) === 'true' ? 'ACTIVE' : 'DEACTIVE';
    state.ok(res, { data: { _id: c._id, restrictionStatus: c.restrictionStatus } }, 'Restriction updated');
  });

  // A kit is removed only after the customer's removal OTP was verified.
  app.post(`${API}/customer/key-status`, (req, res) => {
    const c = find(req, res, req.body.id);
    if (!c) return;
    const kitStatus = String(req.body.kitStatus || '').toUpperCase();
    if (!kitStatus) return state.fail(res, 400, 'kitStatus is required');
    if (/^REMOVED?$/.test(kitStatus) && !c.removalVerified) return state.fail(res, 403, 'Verify the removal OTP first');
    c.kitStatus = kitStatus;
    c.device.updatedAt = iso();
    state.ok(res, { data: { _id: c._id, kitStatus } }, 'Kit status updated');
  });

  app.post(`${API}/customer/payments/:customerId`, (req, res) => {
    const c = find(req, res, req.params.customerId);
    if (!c) return;
    const item = c.paymentSchedule.find((p) => p._id === req.body.paymentId);
    if (!item) return state.fail(res, 404, 'Instalment not found');
    item.status = String(req.body.status || 'PAID').toUpperCase();
    const emiStatus = c.paymentSchedule.every((p) => p.status === 'PAID') ? 'COMPLETED' : overdue(c) ? 'OVERDUE' : 'ON_TIME';
    state.ok(res, { emiStatus, lockStatus: c.lockStatus, retailerId: c.retailerId, kitStatus: c.kitStatus,
      restrictionStatus: c.restrictionStatus, createdAt: c.createdAt }, 'Payment updated');
  });

  app.get(`${API}/customer/sim-info/:customerId`, (req, res) => {
    const c = find(req, res, req.params.customerId);
    if (!c) return;
    const first = c.simCards[0];
    state.ok(res, { data: { simCards: c.simCards, activeSimCount: c.simCards.filter((s) => s.active).length,
      total: c.simCards.length, firebaseSimInfo: first ? [first.sim1, first.sim2].filter((x) => x).join(', ') : '' } });
  });

  app.get(`${API}/customer/device-location/:customerId`, (req, res) => {
    const c = find(req, res, req.params.customerId);
    if (!c) return;
    if (!c.location) return state.fail(res, 404, 'The device has not reported a location yet');
    state.ok(res, { data: c.location });
  });

  // The customer's signed agreement as a small PDF.
  app.get(`${API}/auth/agreement/:customerId`, (req, res) => {
    const c = find(req, res, req.params.customerId);
    if (!c) return;
    const text = `Instalment agreement ${c.customerId}: ${c.name}, IMEI ${c.imei1}, ${c.installmentMonths} x ${c.emiAmount}`
      .replace(/[()\\]/g, '');
    const objs = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
      '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>',
      null, '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>'];
    const stream = `BT /F1 12 Tf 40 800 Td (${text}) Tj ET`;
    objs[3] = `<< /Length ${stream.length} >>\nstream\n${stream}\nendstream`;
    let pdf = '%PDF-1.4\n';
    const offsets = objs.map((o, i) => { const at = pdf.length; pdf += `${i + 1} 0 obj\n${o}\nendobj\n`; return at; });
    const xref = pdf.length;
    pdf += `xref\n0 ${objs.length + 1}\n0000000000 65535 f \n${offsets.map((o) => `${String(o).padStart(10, '0')} 00000 n \n`).join('')}`;
    pdf += `trailer\n<< /Size ${objs.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`;
    res.type('application/pdf').send(Buffer.from(pdf, 'latin1'));
  });

  // ── Removal OTP: sent to the customer's phone (printed to the log) ──
  app.post(`${API}/customer/:id/removal-otp`, (req, res) => {
    const c = find(req, res, req.params.id);
    if (!c) return;
    if (isRemoved(c)) return state.fail(res, 400, 'This kit is already removed');
    state.makeOtp(c, c.phone);
    state.ok(res, {}, `OTP sent to ${c.phone}`);
  });
  app.post(`${API}/customer/:id/removal-otp/verify`, (req, res) => {
    const c = find(req, res, req.params.id);
    if (!c) return;
    const why = state.checkOtp(c, (req.body || {}).otp);
    if (why) return state.fail(res, 400, why);
    state.otps.delete(c._id);
    c.removalVerified = true;
    state.ok(res, {}, 'OTP verified');
  });

  // ── Device commands: the phone (always reachable here) applies each one and confirms it ──
  function command(name, apply) {
    return (req, res) => {
      const c = find(req, res, req.params.id);
      if (!c) return;
      if (isRemoved(c)) return state.fail(res, 400, 'This kit has been removed');
      const result = apply(c, req.body || {});
      if (result instanceof Error) return state.fail(res, 400, result.message);
      c.device.updatedAt = iso();
      c.commands.unshift({ _id: state.newId('cmd'), command: name, status: 'completed', issuedBy: req.user.name,
        issuedByRole: req.user.role, sentAt: c.device.updatedAt, acknowledgedAt: c.device.updatedAt, result });
      state.ok(res, {}, `${name} sent`);
    };
  }
  const dev = `${API}/device-command/:id`;
  const set = (key, value, result) => (c) => { c.device[key] = value; return result; };
  app.post(`${dev}/lock`, command('LOCK_DEVICE', (c) => { c.lockStatus = true; return `Locked${c.lockReason ? `: ${c.lockReason}` : ''}`; }));
  app.post(`${dev}/unlock`, command('UNLOCK_DEVICE', (c) => { c.lockStatus = false; return 'Unlocked'; }));
  app.post(`${dev}/camera/lock`, command('CAMERA_LOCK', set('cameraLocked', true, 'Camera disabled')));
  app.post(`${dev}/camera/unlock`, command('CAMERA_UNLOCK', set('cameraLocked', false, 'Camera enabled')));
  app.post(`${dev}/wallpaper/lock`, command('WALLPAPER_LOCK', set('wallpaperLocked', true, 'Wallpaper locked')));
  app.post(`${dev}/wallpaper/unlock`, command('WALLPAPER_UNLOCK', set('wallpaperLocked', false, 'Wallpaper unlocked')));
  app.post(`${dev}/callsms/block`, command('CALL_SMS_BLOCK', set('callSmsBlocked', true, 'Calls and SMS blocked')));
  app.post(`${dev}/callsms/unblock`, command('CALL_SMS_UNBLOCK', set('callSmsBlocked', false, 'Calls and SMS allowed')));
  app.post(`${dev}/restriction/on`, command('ACTIVE_RESTRICTION', (c) => { c.restrictionStatus = 'ACTIVE'; return 'Restriction on'; }));
  app.post(`${dev}/restriction/off`, command('DEACTIVE_RESTRICTION', (c) => { c.restrictionStatus = 'DEACTIVE'; return 'Restriction off'; }));
  app.post(`${dev}/reboot`, command('REBOOT', () => 'Rebooting'));
  app.post(`${dev}/pin`, command('SET_PIN', (c, b) => (/^\d{4,8}$/.test(String(b.pin || ''))
    ? (c.device.pin = String(b.pin), 'PIN set') : new Error('PIN must be 4 to 8 digits'))));
  app.delete(`${dev}/pin`, command('REMOVE_PIN', set('pin', null, 'PIN removed')));
  app.post(`${dev}/speak`, command('SPEECH_TEXT', (c, b) => (b.text ? `Spoke: ${b.text}` : new Error('Text is required'))));
  app.post(`${dev}/app/lock`, command('APP_LOCK', (c, b) => {
    if (!b.packageName) return new Error('packageName is required');
    if (!c.device.lockedApps.includes(b.packageName)) c.device.lockedApps.push(b.packageName);
    return `${b.packageName} locked`;
  }));
  app.post(`${dev}/app/unlock`, command('APP_UNLOCK', (c, b) => {
    c.device.lockedApps = c.device.lockedApps.filter((p) => p !== b.packageName);
    return `${b.packageName} unlocked`;
  }));
  // The phone reports where it is and which SIMs it holds (its seeded whereabouts).
  app.post(`${dev}/location`, command('GET_LOCATION', (c) => {
    if (!c.whereabouts) return new Error('Location is off on the device');
    c.location = { ...c.whereabouts, updatedAt: iso() };
    return `${c.location.latitude},${c.location.longitude}`;
  }));
  app.post(`${dev}/number`, command('GET_NUMBER', (c) => {
    c.simCards = (c.sims || []).map((s) => ({ _id: state.newId('sim'), ...s }));
    return c.simCards.map((s) => s.sim1).join(', ') || 'No SIM';
  }));

  app.get(`${dev}/state`, (req, res) => {
    const c = find(req, res, req.params.id);
    if (!c) return;
    const d = c.device;
    state.ok(res, { data: { locked: c.lockStatus, cameraLocked: d.cameraLocked, wallpaperLocked: d.wallpaperLocked,
      callSmsBlocked: d.callSmsBlocked, restrictionOn: c.restrictionStatus === 'ACTIVE', lockedApps: d.lockedApps,
      updatedAt: d.updatedAt } });
  });
  app.get(`${dev}/auto-lock`, (req, res) => {
    const c = find(req, res, req.params.id);
    if (c) state.ok(res, { data: c.autoLock });
  });
  app.post(`${dev}/auto-lock`, (req, res) => {
    const c = find(req, res, req.params.id);
    if (!c) return;
    const days = req.body.overdueDays === undefined ? c.autoLock.overdueDays : Number(req.body.overdueDays);
    if (!(days >= 1)) return state.fail(res, 400, 'overdueDays must be at least 1');
    c.autoLock = { enabled: req.body.enabled === true, overdueDays: days };
    state.ok(res, {}, c.autoLock.enabled ? 'Auto-lock on' : 'Auto-lock off');
  });
  app.get(`${dev}/history`, (req, res) => {
    const c = find(req, res, req.params.id);
    if (c) state.ok(res, { data: c.commands.slice(0, Number(req.query.limit) || 50) });
  });
  app.get(`${dev}/unlock-codes`, (req, res) => {
    const c = find(req, res, req.params.id);
    if (!c) return;
    const used = c.unlockCodes.filter((x) => x.used).length;
    state.ok(res, { data: { customerId: c.customerId, customerName: c.name, total: c.unlockCodes.length, used,
      available: c.unlockCodes.length - used, codes: c.unlockCodes } });
  });
};
