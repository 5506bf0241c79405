// Stand-in for the app's API server (the real one cannot be had): node stubs/api/server.js [port]
// Answers from data.json, keeps added sounds in memory and serves files/ and added sounds by path.
const http = require('http'), fs = require('fs'), path = require('path');
const port = +(process.argv[2] || 8733), base = `http://localhost:${port}/`;
const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json')));
const added = {};
const url = p => (p ? base + p : p);
const user = id => data.users.find(u => u.fb_id === id);

function video(v, s) {
  const u = user(v.fb_id);
  return {
    id: v.id, fb_id: v.fb_id, liked: '0', video: v.video, description: v.description, thum: v.thum, created: v.created,
    user_info: {first_name: u.first_name, last_name: u.last_name, profile_pic: url(u.profile_pic)},
    sound: {id: s.id, sound_name: s.sound_name, thum: s.thum, audio_path: {acc: url(s.acc)}},
    count: {like_count: v.like_count, video_comment_count: v.comment_count, view: v.view},
  };
}

const api = {
  sameSound(q) {
    const s = data.sounds.find(s => s.id === q.sound_id);
    const list = s ? data.videos.filter(v => v.sound_id === s.id).map(v => video(v, s)) : [];
    return list.length ? {code: '200', msg: list} : {code: '201', msg: 'No videos with this sound'};
  },
  addSound(q) {
    const v = data.videos.find(v => v.id === q.video_id);
    if (!v || !q.audiobase64 || !q.audiobase64.file_data) return {code: '201', msg: 'Unknown video or no audio'};
    const s = {id: 's' + (data.sounds.length + 1), thum: ''};
    s.sound_name = 'original sound - ' + user(v.fb_id).username;
    s.acc = `upload/sounds/${s.id}.aac`;
    added[s.acc] = Buffer.from(q.audiobase64.file_data, 'base64');
    data.sounds.push(s);
    v.sound_id = s.id;
    return {code: '200', sound_id: s.id, sound_name: s.sound_name, acc_path: url(s.acc)};
  },
  search(q) {
    const k = String(q.keyword || '').toLowerCase();
    const found = data.users.filter(u => [u.username, u.first_name, u.last_name].join(' ').toLowerCase().includes(k));
    return {code: '200', msg: found.map(u => ({...u, profile_pic: url(u.profile_pic)}))};
  },
};

http.createServer((req, res) => {
  const name = decodeURIComponent(req.url.split('?')[0]).slice(1);
  if (req.method === 'POST' && name.startsWith('api/') && api[name.slice(4)]) {
    let body = '';
    req.on('data', c => (body += c));
    req.on('end', () => {
      let answer;
      try { answer = api[name.slice(4)](JSON.parse(body || '{}')); } catch (e) { answer = {code: '400', msg: String(e)}; }
      res.writeHead(200, {'Content-Type': 'application/json'});
      res.end(JSON.stringify(answer));
    });
    return;
  }
  const file = path.join(__dirname, 'files', path.normalize('/' + name));
  const content = added[name] || (fs.existsSync(file) && fs.statSync(file).isFile() && fs.readFileSync(file));
  res.writeHead(content ? 200 : 404, {'Content-Length': content ? content.length : 0});
  res.end(content || '');
}).listen(port, () => console.log('API stand-in on ' + base));
