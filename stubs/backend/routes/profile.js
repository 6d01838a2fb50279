// Stand-in for the backend's profile and help calls: edit profile, change password, signature, privacy policy,
// complaints (with the admin's replies), tutorial videos, support contacts and tickets opened from Help & support.
module.exports = (app, state) => {
  const API = '/api/v1';
  state.complaints = state.complaints || [];
  state.tickets = state.tickets || [];
  state.signatures = state.signatures || [];
  const iso = () => new Date().toISOString();

  // ── Profile ────────────────────────────────────────────────────
  // Only the fields sent change; an address sent replaces the stored one.
  app.put(`${API}/user/profile`, (req, res) => {
    const b = req.body || {};
    const u = req.user;
    if (b.name !== undefined && !String(b.name).trim()) return state.fail(res, 400, 'Name is required');
    if (b.GST && String(b.GST).trim().length !== 15) return state.fail(res, 400, 'GST must be 15 characters');
    for (const k of ['name', 'businessName', 'GST', 'profilePhoto']) if (typeof b[k] === 'string') u[k] = b[k].trim();
    if (b.address && typeof b.address === 'object') {
      const a = {};
      for (const k of ['street', 'city', 'state', 'pincode']) if (typeof b.address[k] === 'string') a[k] = b.address[k].trim();
      u.address = a;
    }
    state.ok(res, { data: { user: state.publicUser(u) } }, 'Profile updated');
  });

  app.put(`${API}/user/change-password`, (req, res) => {
    const { oldPassword, newPassword } = req.body || {};
    if (!oldPassword || !newPassword) return state.fail(res, 400, 'Old and new password are required');
    if (req.user.password !== oldPassword) return state.fail(res, 400, 'Old password is incorrect');
    if (newPassword === oldPassword) return state.fail(res, 400, 'New password must differ from the old one');
    req.user.password = newPassword;
    state.ok(res, {}, 'Password changed successfully');
  });

  // The active signature: a new one replaces the last.
  app.post(`${API}/auth/sign`, (req, res) => {
    const b = req.body || {};
    if (!b.signatureText && !b.signatureImage) return state.fail(res, 400, 'Signature text or image is required');
    state.signatures.forEach((s) => { if (s.user === req.user._id) s.isActive = false; });
    const now = iso();
    const sig = { _id: state.newId('sig'), user: req.user._id, signatureText: b.signatureText || '',
      signatureImage: b.signatureImage || '', isActive: true, createdAt: now, updatedAt: now, __v: 0 };
    state.signatures.push(sig);
    state.ok(res, { data: sig }, 'Signature saved');
  });

  app.get(`${API}/privacy_policy`, (req, res) => state.ok(res, { data: state.privacyPolicy }));

  // ── Complaints ─────────────────────────────────────────────────
  const mine = (req) => state.complaints.filter((c) => c.userId === req.user._id);
  const shown = ({ userId, ...c }) => c;

  app.post(`${API}/complaint/create`, (req, res) => {
    const subject = String((req.body || {}).subject || '').trim();
    const message = String((req.body || {}).message || '').trim();
    if (!subject || !message) return state.fail(res, 400, 'Subject and message are required');
    const c = { _id: state.newId('cmp'), ticketId: `CMP-${1001 + state.complaints.length}`, userId: req.user._id,
      subject, message, status: 'OPEN', adminReply: null, createdAt: iso() };
    state.complaints.push(c);
    state.ok(res, { data: shown(c) }, 'Complaint submitted');
  });

  app.get(`${API}/complaint/my`, (req, res) => {
    const list = mine(req).slice().sort((a, b) => b.createdAt.localeCompare(a.createdAt)).map(shown);
    state.ok(res, { data: list });
  });

  app.get(`${API}/complaint/:id`, (req, res) => {
    const c = mine(req).find((x) => x._id === req.params.id);
    if (!c) return state.fail(res, 404, 'Complaint not found');
    state.ok(res, { data: shown(c) });
  });

  // ── Help ───────────────────────────────────────────────────────
  app.get(`${API}/videos`, (req, res) => state.ok(res, { count: state.videos.length, data: state.videos }));

  app.get(`${API}/support/contact`, (req, res) => state.ok(res, { data: state.supportContacts }));

  // A ticket in state.tickets (shaped as the app's Ticket), for the support side's ticket list.
  app.post(`${API}/tickets`, (req, res) => {
    const b = req.body || {};
    const t = { _id: state.newId('tkt'), retailerId: b.retailerId || req.user._id,
      retailerName: b.retailerName || req.user.businessName, retailerPhone: b.retailerPhone || req.user.phone,
      callType: b.callType || 'NORMAL', status: 'PENDING', topic: '', summary: '', createdAt: iso() };
    state.tickets.push(t);
    state.ok(res, { data: t }, 'Ticket created');
  });
};
