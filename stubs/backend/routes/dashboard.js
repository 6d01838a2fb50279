// Stand-in for the backend's dashboard banners: the banners of the caller's state (any spelling: "MAHARASHTRA",
// "maharashtra", "new_state") together with those for every state ("ALL"), newest first.
module.exports = (app, state) => {
  const norm = (s) => String(s || '').trim().toLowerCase().replace(/[_\s]+/g, ' ');
  app.get('/api/v1/banner/state/:state', (req, res) => {
    const want = norm(req.params.state);
    const rows = state.banners
      .filter((b) => norm(b.state) === 'all' || norm(b.state) === want)
      .sort((a, b) => String(b.createdAt).localeCompare(String(a.createdAt)));
    state.ok(res, { data: rows });
  });
};
