// Stand-in for the tutorials host: each seeded video's URL answers a tiny MP4 built here (one second, one
// 16x16 H.263 video track of a single frame) so the app's player loads, parses and plays a real container.
module.exports = (app, state) => {
  const box = (type, ...parts) => {
    const body = Buffer.concat(parts);
    const head = Buffer.alloc(8);
    head.writeUInt32BE(8 + body.length);
    head.write(type, 4, 'latin1');
    return Buffer.concat([head, body]);
  };
  const u32 = (...v) => { const b = Buffer.alloc(4 * v.length); v.forEach((x, i) => b.writeUInt32BE(x >>> 0, 4 * i)); return b; };
  const u16 = (...v) => { const b = Buffer.alloc(2 * v.length); v.forEach((x, i) => b.writeUInt16BE(x, 2 * i)); return b; };
  const zeros = (n) => Buffer.alloc(n);
  const matrix = u32(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);

  function tinyMp4() {
    const frame = Buffer.from('0000800200000000', 'hex');   // one (blank) H.263 picture's bytes
    const ftyp = box('ftyp', Buffer.from('isom', 'latin1'), u32(0x200), Buffer.from('isommp41', 'latin1'));
    const entry = box('s263', zeros(6), u16(1), zeros(16), u16(16, 16), u32(0x480000, 0x480000, 0), u16(1),
      zeros(32), u16(0x18, 0xffff), box('d263', Buffer.from('none', 'latin1'), Buffer.from([0, 10, 0])));
    const moovWith = (offset) => box('moov',
      box('mvhd', u32(0, 0, 0, 1000, 1000, 0x10000), u16(0x100), zeros(10), matrix, zeros(24), u32(2)),
      box('trak',
        box('tkhd', u32(3, 0, 0, 1, 0, 1000), zeros(8), u16(0, 0, 0, 0), matrix, u32(16 << 16, 16 << 16)),
        box('mdia',
          box('mdhd', u32(0, 0, 0, 1000, 1000), u16(0x55c4, 0)),
          box('hdlr', u32(0, 0), Buffer.from('vide', 'latin1'), zeros(13)),
          box('minf',
            box('vmhd', u32(1), zeros(8)),
            box('dinf', box('dref', u32(0, 1), box('url ', u32(1)))),
            box('stbl',
              box('stsd', u32(0, 1), entry),
              box('stts', u32(0, 1, 1, 1000)),
              box('stsc', u32(0, 1, 1, 1, 1)),
              box('stsz', u32(0, 0, 1, frame.length)),
              box('stco', u32(0, 1, offset)))))));
    const head = ftyp.length + moovWith(0).length;
    return Buffer.concat([ftyp, moovWith(head + 8), box('mdat', frame)]);
  }
  const mp4 = tinyMp4();

  app.get('/:name.mp4', (req, res, next) => {
    const url = `https://${req.hostname}${req.path}`;
    if (!state.videos.some((v) => v.url === url)) return next();
    res.type('video/mp4').send(mp4);
  });
};
