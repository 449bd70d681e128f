/* Shared script of the bundled H5 pages (assets/mobileh5): the query the Java side builds, the
   backend calls in the app's own encoding, the "android" bridge, the save at the end of an item
   and the small views the pages share (cards, questions). */
var H5 = (function () {
    var q = {}, started = Date.now(), player = new Audio();

    function b64(text) { return btoa(unescape(encodeURIComponent(text))); }
    function unb64(text) { return decodeURIComponent(escape(atob(text))); }
    function parse(text) {
        text.split('&').forEach(function (pair) {
            var i = pair.indexOf('='), v = pair.slice(i + 1);
            try { v = decodeURIComponent(v); } catch (e) { /* the Java side joins values unencoded */ }
            if (i > 0) q[pair.slice(0, i)] = v;
        });
    }
    parse(location.search.slice(1));
    if (q.actiondatas) parse(unb64(q.actiondatas));

    // httpUrlsParms' hosts for baseUrlType 3 (BASE_URL, RSC_URL, RSC_VEDIO_URL). The Java side hands
    // its BASE_URL in "server": one that the setting americanread.server repointed moves them all.
    var api = q.server || 'https://api.example/', moved = api != 'https://api.example/',
        rsc = moved ? api + 'read61v2_rsc/' : 'http://assets.example/read61v2_rsc/',
        video = moved ? api + 'read61v2_rsc/' : 'http://files.example/read61v2_rsc/';

    function post(path, fields, done) {
        var x = new XMLHttpRequest();
        x.open('POST', api + path);
        x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
        x.onload = function () { done(x.status == 200 ? x.responseText : null); };
        x.onerror = function () { done(null); };
        x.send(Object.keys(fields).map(function (k) {
            return encodeURIComponent(k) + '=' + encodeURIComponent(fields[k] == null ? '' : fields[k]);
        }).join('&'));
    }

    // A content request as httpClient sends it: the JSON with the device fields, Base64 with the
    // fixed substitution (JsonUtils.encryptStr1) in the form field "json"; the reply {"datas": ...}
    // decoded back. done gets the payload when its resultCode is 0, else null.
    function load(path, params, done) {
        params.usr_id = params.usr_id || q.usr_id;
        params.devcode = q.devcode;
        params.appVersion = q.appVersion;
        params.exekey = q.exeid || '';
        var json = b64(JSON.stringify(params)).replace(/1/g, '@').replace(/2/g, '$').replace(/3/g, '-');
        post(path, {json: json}, function (text) {
            var out = null;
            try {
                out = JSON.parse(unb64(JSON.parse(text).datas.replace(/@/g, '1').replace(/\$/g, '2').replace(/-/g, '3')));
            } catch (e) { /* no reply or not the app's encoding */ }
            done(out && out.resultCode == 0 ? out : null);
        });
    }

    function bridge(name, arg) {
        var a = window.android;
        if (a && a[name]) {
            if (arguments.length > 1) a[name](String(arg)); else a[name]();
        }
    }

    // The end of an item: saves it as the app's form savers do (none for a try-only look) and hands
    // the raw reply, Base64 of the ReadBookResult JSON, to the host's transPoint ("999": no score;
    // a video quiz gets the plain score). fields: attr_1 right or score, attr_2 wrong, extra fields.
    function finish(fields, itemType) {
        if (q.islook == '1') return bridge('transPoint', '999');
        fields = fields || {};
        var home = q.ishomework == '1', f = {usr_id: q.usr_id, h5urlkey: q.exeid, exekey: q.exeid,
            devcode: q.devcode, appVersion: q.appVersion};
        if (home) {
            f.itm_id = q.data_orgn_id;
            f.right = fields.attr_1 || 0;
        } else {
            f.data_type = given(q.data_orgn_type) || q.data_type;
            f.data_id = given(q.data_orgn_id) || q.data_id;
            f.data_itm_type = itemType || q.data_type;
            f.data_itm_id = q.exs_id || q.data_id;
            f.attr_3 = Math.max(1, Math.round((Date.now() - started) / 60000));
        }
        Object.keys(fields).forEach(function (k) {
            if (!home || k.indexOf('attr_') != 0) f[k] = fields[k];
        });
        post(home ? 'rdw_h5getres/saveHomeWorkRecored.ctl' : 'rdw_h5getres/saveReadRecored.ctl', f, function (text) {
            text = text == null ? '999' : text.trim();
            if (q.quiz_type == 'VIDEO') {
                try { text = String(JSON.parse(unb64(text)).score); } catch (e) { text = '999'; }
            }
            bridge('transPoint', text);
        });
    }

    // A value the Java side joined in as it stood: a null field arrives as "null".
    function given(v) { return v && v != 'null' ? v : ''; }

    function el(tag, cls, text, parent) {
        var e = document.createElement(tag);
        if (cls) e.className = cls;
        if (text != null) e.textContent = text;
        (parent || document.body).appendChild(e);
        return e;
    }
    function media(path) { return !path ? '' : /^(https?|file):/.test(path) ? path : rsc + path; }
    function play(path) {
        if (!path) return;
        player.src = media(path);
        player.play().catch(function () { /* no sound on this device */ });
    }
    function button(text, parent, onclick, cls) {
        var b = el('button', cls || 'btn', text, parent);
        b.onclick = onclick;
        return b;
    }
    function fail() {
        document.body.innerHTML = '';
        el('p', 'msg', '数据加载失败');
    }
    // The query with some values replaced (for a jump to another page).
    function query(changes) {
        var o = {};
        Object.keys(q).forEach(function (k) { o[k] = q[k]; });
        Object.keys(changes).forEach(function (k) { o[k] = changes[k]; });
        return Object.keys(o).map(function (k) { return k + '=' + o[k]; }).join('&');
    }

    // Cards shown one at a time ({title, img, lines, audio, audios}); the last one's button ends.
    function cards(box, list, done) {
        var i = 0;
        function show() {
            var c = list[i];
            box.innerHTML = '';
            var card = el('div', 'card', null, box);
            if (c.img) el('img', 'pic', null, card).src = media(c.img);
            el('h2', null, c.title, card).onclick = function () { play(c.audio); };
            (c.lines || []).forEach(function (line, n) {
                if (line) el('p', 'line', line, card).onclick = function () { play((c.audios || [])[n]); };
            });
            button('▶', card, function () { play(c.audio); }, 'btn play');
            el('p', 'count', (i + 1) + ' / ' + list.length, box);
            button(i + 1 < list.length ? '下一个' : '完成', box, function () {
                if (++i < list.length) show(); else done();
            }, 'btn next');
            play(c.audio);
        }
        if (list.length) show(); else fail();
    }

    // One question with choices ({text, img, audio, options, answer: the right option's index});
    // a tap marks the choice right or wrong and done(ok) follows.
    function ask(box, s, done) {
        box.innerHTML = '';
        if (s.img) el('img', 'pic', null, box).src = media(s.img);
        if (s.text) el('p', 'text', s.text, box);
        if (s.audio) button('▶', box, function () { play(s.audio); }, 'btn play');
        var opts = el('div', 'options', null, box), answered = false;
        s.options.forEach(function (o, n) {
            var b = button(o, opts, function () {
                if (answered) return;
                answered = true;
                b.className += n == s.answer ? ' right' : ' wrong';
                setTimeout(function () { done(n == s.answer); }, 400);
            }, 'btn opt');
        });
        play(s.audio);
    }

    // Questions in turn; done(right, wrong).
    function quiz(box, list, done) {
        var i = 0, right = 0, wrong = 0;
        function next(ok) {
            if (ok === true) right++; else if (ok === false) wrong++;
            if (i < list.length) ask(box, list[i++], next); else done(right, wrong);
        }
        if (list.length) next(); else fail();
    }

    // Letters of options A..D present in an item, as texts, and the index of answer among them.
    function letters(item, answer) {
        var out = {options: [], answer: -1};
        'ABCD'.split('').forEach(function (l) {
            if (item['item' + l] || item[l]) {
                if (l == answer) out.answer = out.options.length;
                out.options.push(item['item' + l] || item[l]);
            }
        });
        return out;
    }

    return {q: q, load: load, post: post, bridge: bridge, finish: finish, el: el, media: media, play: play,
        stop: function () { player.pause(); }, player: player, button: button, fail: fail, query: query,
        cards: cards, ask: ask, quiz: quiz, letters: letters, unb64: unb64, video: function (p) { return p ? video + p : ''; }};
})();

/* The three GAME pages: the game's items turned into questions, asked in turn; the score (0-10)
   is saved as the games save it (attr_1). */
H5.game = function (title, path, questions) {
    H5.el('h1', null, title);
    var box = H5.el('div', 'card');
    H5.load(path, {data_id: H5.q.data_id}, function (r) {
        if (!r || !r.itemList) return H5.fail();
        var list = [];
        r.itemList.forEach(function (it) { list = list.concat(questions(it)); });
        function start() {
            H5.quiz(box, list, function (right) { H5.finish({attr_1: Math.round(10 * right / list.length), attr_2: 0}); });
        }
        window.reRead = start;
        start();
    });
};

/* Pages that show cards and are saved once the last card is seen (phonics, word cards, PDF items). */
H5.show = function (title, list) {
    if (title) H5.el('h1', null, title);
    var box = H5.el('div');
    function start() { H5.cards(box, list, function () { H5.finish(); }); }
    window.reRead = start;
    start();
};
