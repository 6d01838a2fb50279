// Stand-in for the backend's image upload: upload/image takes one multipart field "image", keeps the file in
// memory and answers its URL in the form the app takes a publicId from (/upload/v<version>/uploads/<id>.<ext>);
// the file is served back at that URL (no token, as an image loader fetches it).
const multer = require('multer');

module.exports = (app, state) => {
  state.uploads = new Map();   // name -> { type, bytes }
  const upload = multer({ storage: multer.memoryStorage(), limits: { fileSize: 10 * 1024 * 1024 } });

  app.post('/api/v1/upload/image', upload.single('image'), (req, res) => {
    const f = req.file;
    if (!f || !f.buffer.length) return state.fail(res, 400, 'No image (multipart field "image")');
    if (!/^image\//.test(f.mimetype)) return state.fail(res, 400, 'Only images can be uploaded');
    const ext = (f.originalname.match(/\.([A-Za-z0-9]+)$/) || [, 'jpg'])[1].toLowerCase();
    const name = `${state.newId('img')}.${ext}`;
    state.uploads.set(name, { type: f.mimetype, bytes: f.buffer });
    state.ok(res, { data: { url: `https://${req.hostname}/upload/v${Date.now()}/uploads/${name}` } }, 'Image uploaded');
  });

  app.get('/upload/:version/uploads/:name', (req, res) => {
    const file = state.uploads.get(req.params.name);
    if (!file) return state.fail(res, 404, 'No such file');
    res.type(file.type).send(file.bytes);
  });

  /** The uploaded file behind one of our URLs as a data: URI, or null. */
  state.uploadAsDataUri = (url) => {
    const m = /\/uploads\/([^/?#]+)$/.exec(String(url || ''));
    const file = m && state.uploads.get(m[1]);
    return file ? `data:${file.type};base64,${file.bytes.toString('base64')}` : null;
  };
};
