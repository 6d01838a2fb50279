// Stand-in for the backend's panel version (the app's start gate; asked before any login, so no token needed).
module.exports = (app, state) => {
  state.allowAnonymous('GET', '/api/v1/device-keys/panel-version');
  app.get('/api/v1/device-keys/panel-version', (req, res) => state.ok(res, { data: state.panelVersion }));
};
