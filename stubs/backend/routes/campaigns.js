// Stand-in for the backend's marketing campaigns: a shop's push campaigns to its customers' phones. Sending
// targets the shop's customers (all, or only those whose key is active); the detail carries the image as a data: URI.
module.exports = (app, state) => {
  const API = '/api/v1';
  state.campaigns = state.campaigns || [];
  const DAY = 24 * 3600 * 1000;

  const audienceOf = (user, audience) => state.customers.filter((c) => c.retailerId === user._id
    && (audience === 'ALL' || c.kitStatus === 'ACTIVE')).length;
  const own = (req) => state.campaigns.find((c) => c._id === req.params.id && c.ownerId === req.user._id);
  const shown = ({ ownerId, ...c }) => c;

  app.get(`${API}/campaign`, (req, res) => {
    const list = state.campaigns.filter((c) => c.ownerId === req.user._id)
      .sort((a, b) => b.createdAt.localeCompare(a.createdAt)).map(shown);
    state.ok(res, { data: { campaigns: list } });
  });

  app.get(`${API}/campaign/:id`, (req, res) => {
    const c = own(req);
    if (!c) return state.fail(res, 404, 'Campaign not found');
    state.ok(res, { data: { ...shown(c), imageUrl: state.uploadAsDataUri(c.imageUrl) || c.imageUrl } });
  });

  // Created and pushed at once; it runs for a week.
  app.post(`${API}/campaign`, (req, res) => {
    const b = req.body || {};
    const title = String(b.title || '').trim();
    if (!title) return state.fail(res, 400, 'Title is required');
    if (!b.imageUrl) return state.fail(res, 400, 'Image is required');
    if (b.linkUrl && !/^https?:\/\/\S+$/.test(b.linkUrl)) return state.fail(res, 400, 'Link must be an http(s) URL');
    const audience = b.audience === 'ALL' ? 'ALL' : 'ACTIVE';
    const now = Date.now();
    const c = { _id: state.newId('cmpn'), ownerId: req.user._id, title, imageUrl: b.imageUrl, linkUrl: b.linkUrl || null,
      audience, isActive: true, endsAt: new Date(now + 7 * DAY).toISOString(), targeted: audienceOf(req.user, audience),
      seen: 0, opened: 0, createdAt: new Date(now).toISOString() };
    state.campaigns.push(c);
    state.ok(res, { targeted: c.targeted }, 'Campaign sent');
  });

  // Stop or start again (isActive).
  app.patch(`${API}/campaign/:id`, (req, res) => {
    const c = own(req);
    if (!c) return state.fail(res, 404, 'Campaign not found');
    if (typeof (req.body || {}).isActive === 'boolean') c.isActive = req.body.isActive;
    state.ok(res, {}, c.isActive ? 'Campaign running' : 'Campaign stopped');
  });

  // Pushed again to the audience as it is now.
  app.post(`${API}/campaign/:id/resend`, (req, res) => {
    const c = own(req);
    if (!c) return state.fail(res, 404, 'Campaign not found');
    if (!c.isActive) return state.fail(res, 409, 'Campaign is stopped');
    c.targeted = audienceOf(req.user, c.audience);
    state.ok(res, { targeted: c.targeted }, 'Campaign pushed again');
  });
};
