/* EBOOKPDF book pages (h5ComEbookPlayerActivity, h5ComRecordActivity): the unzipped book in
   jsonBasepath (jsondata.txt, whose data64 is Base64 of the book's JSON; page pictures and audio
   beside it, paths from the folder), one page at a time, turned by the screen through palyAction,
   stopCurPaly, nextPageAction, previousPageAction, goPage and reRead; each page shown is told
   (getH5Page). mode: "read" (the player: a page's audio ended asks the screen for the next page,
   playType "0"; after the last page the reading is saved), "look" (the user's own recordings,
   mob/getShareRcs.ctl, in place of the book's audio), "record" (the recording screen: the pages
   handed over as RazRecord_page JSON, getPagelist). A book that does not load: showErrorTips "4". */
H5.book = function (mode) {
    var q = H5.q, base = (q.jsonBasepath || '').replace(/\/$/, ''), audio = H5.player, pages = [], voices = [], n = 1, playing = false;
    var pic = H5.el('img', 'pic'), text = H5.el('div', 'card text'), count = H5.el('p', 'count'), end = H5.el('p');

    function file(path) { return path ? base + (path.charAt(0) == '/' ? '' : '/') + path : ''; }
    function sentences(p) {
        return (p.page_content || []).map(function (c) { return c.sentence; }).join(' ') || p.page_contentcombin || '';
    }
    function show(k) {
        n = Math.min(Math.max(k, 1), pages.length);
        var p = pages[n - 1];
        pic.src = file(p.page_img);
        text.textContent = sentences(p);
        count.textContent = n + ' / ' + pages.length;
        end.innerHTML = '';
        if (n == pages.length && mode != 'record') {
            H5.button('完成', end, mode == 'read' ? done : function () { H5.bridge('closewindow'); }, 'btn next');
        }
        H5.bridge('getH5Page', n);
        if (playing) sound();
    }
    function sound() {
        var src = mode == 'look' ? voices[n - 1] : file(pages[n - 1].page_audiofile);
        playing = !!src;
        if (src) {
            audio.src = src;
            audio.play().catch(function () { /* no sound on this device */ });
        }
    }
    var saved = false;
    function done() {
        if (!saved) { saved = true; H5.finish(); }
    }
    audio.onended = function () {
        if (mode == 'record') return;
        if (n < pages.length) return H5.bridge('playType', '0');
        playing = false;
        H5.bridge('playType', '1');
        if (mode == 'read') done();
    };
    function start() {
        window.palyAction = function () {
            if (playing) { audio.pause(); playing = false; H5.bridge('playType', '1'); } else sound();
        };
        window.stopCurPaly = function () { audio.pause(); playing = false; };
        window.nextPageAction = function () { show(n + 1); };
        window.previousPageAction = function () { show(n - 1); };
        window.goPage = function (k) { show(+k); };
        window.reRead = function () { saved = false; playing = mode != 'record'; show(1); };
        if (mode == 'record') {
            H5.bridge('getPagelist', JSON.stringify(pages.map(function (p) {
                return {page_contentcombin: sentences(p), page_duration: Math.max(1, Math.ceil(+p.page_duration || 1)), page_audiofile: file(p.page_audiofile)};
            })));
        } else {
            H5.bridge('showErrorTips', '1');
            H5.bridge('getPagelist', pages.length);
        }
        show(1);
    }
    var x = new XMLHttpRequest();
    x.open('GET', base + '/jsondata.txt');
    x.onload = x.onerror = function () {
        try {
            pages = JSON.parse(H5.unb64(JSON.parse(x.responseText).data64)).pagelist;
        } catch (e) { /* not a book */ }
        if (!pages || !pages.length) return H5.bridge('showErrorTips', '4');
        if (mode != 'look') return start();
        var home = q.ishomework == '1' && q.data_orgn_id != q.data_id ? q.data_orgn_id : '';
        H5.load('mob/getShareRcs.ctl', {rcd_data_type: 'EBOOK_RECORD', isRecord: 1, data_id: q.data_id, hwkitm_id: home}, function (r) {
            var urls = r && r.fileurl ? r.fileurl.split(',') : [];
            voices = pages.map(function (p, k) {
                return urls.filter(function (u) { return new RegExp('_' + (k + 1) + '\\.mp3$').test(u); })[0] || urls[k];
            });
            start();
        });
    };
    x.send();
};
