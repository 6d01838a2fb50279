// Stand-in for the backend's image upload (multipart field "image"): keeps the bytes in memory and answers
// with a URL under /upload/ (the form the app takes a publicId from), which this server then serves.
const multer = require('multer');

module.exports = (app, state) => {
  const uploads = new Map();   // publicId -> { type, bytes }
  const one = multer({ storage: multer.memoryStorage(), limits: { fileSize: 10 * 1024 * 1024 } }).single('image');

  app.post('/api/v1/upload/image', one, (req, res) => {
    const f = req.file;
    if (!f || !/^image\//.test(f.mimetype)) return state.fail(res, 400, 'An image file is required');
    const ext = f.mimetype === 'image/png' ? 'png' : 'jpg';
    const publicId = `uploads/${state.newId('img')}`;
    uploads.set(publicId, { type: f.mimetype, bytes: f.buffer });
    state.ok(res, { data: { url: `https://panel.example/upload/v${Date.now()}/${publicId}.${ext}`, publicId } }, 'Uploaded');
  });

  app.get('/upload/:version/uploads/:file', (req, res) => {
    const img = uploads.get(`uploads/${req.params.file.replace(/\.[^.]*$/, '')}`);
    if (!img) return state.fail(res, 404, 'No such image');
    res.type(img.type).send(img.bytes);
  });
};
