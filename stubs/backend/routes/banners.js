// Stand-in for the backend's banners: the ones for a state (and those for ALL states), newest first. The app
// asks as "MAHARASHTRA" (dashboard) or "maharashtra" / "tamil_nadu" (banner helper): case and _ don't matter.
// The seed's banner images (panel.example/banners/*.png) are plain solid placeholders in ../banners.
const path = require('path');
const express = require('express');

module.exports = (app, state) => {
  app.use('/banners', express.static(path.join(__dirname, '..', 'banners')));
  const norm = (s) => String(s || '').trim().toLowerCase().replace(/[_\s]+/g, ' ');
  app.get('/api/v1/banner/state/:state', (req, res) => {
    const want = norm(req.params.state);
    const rows = state.banners
      .filter((b) => b.state === 'ALL' || norm(b.state) === want)
      .sort((a, b) => String(b.createdAt).localeCompare(String(a.createdAt)));
    state.ok(res, { data: rows });
  });
};
