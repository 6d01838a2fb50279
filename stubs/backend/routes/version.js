// Stand-in for the backend's panel version (the app's start gate; asked before any login, so no token needed).
// A release published while the server runs (release.json beside server.js, same shape as the seed's panelVersion,
// e.g. {"versionCode":56,"versionName":"5.6","apkUrl":"/downloads/app-release.apk"}) is served instead of the seed's,
// as the real panel serves the newest uploaded build; removing the file goes back to the seed's.
const fs = require('fs');
const path = require('path');

module.exports = (app, state) => {
  const releaseFile = path.join(__dirname, '..', 'release.json');
  state.allowAnonymous('GET', '/api/v1/device-keys/panel-version');
  app.get('/api/v1/device-keys/panel-version', (req, res) => {
    const data = fs.existsSync(releaseFile) ? JSON.parse(fs.readFileSync(releaseFile, 'utf8')) : state.panelVersion;
    state.ok(res, { data });
  });
};
