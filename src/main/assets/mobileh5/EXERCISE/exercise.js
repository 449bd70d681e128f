/* EXERCISE pages (h5ComPlayActivity, VedioExercisesActivity): the set's items (mob/getExercises.ctl)
   from index on; an item of this page's kind is shown here, one of another kind goes to its own
   page through jumpPage with index, right and error; after the last item the set is saved. */
(function () {
    function same(a, b) { return String(a).trim().toLowerCase() == String(b).trim().toLowerCase(); }

    // Text parts with inputs between them (one input after the prompt when there are no gaps).
    function typed(box, parts, answers, done) {
        box.innerHTML = '';
        var p = H5.el('p', 'text', null, box), inputs = [];
        parts.forEach(function (part, n) {
            p.appendChild(document.createTextNode(part));
            if (n < answers.length) inputs.push(H5.el('input', null, null, p));
        });
        H5.button('OK', box, function () {
            var ok = inputs.every(function (input, n) { return same(input.value, answers[n]); });
            inputs.forEach(function (input, n) { input.className = same(input.value, answers[n]) ? 'right' : 'wrong'; });
            setTimeout(function () { done(ok); }, 400);
        });
    }

    // Words tapped in turn into the slots between the text parts; right when in the answer's order.
    function order(box, parts, shown, answer, done) {
        box.innerHTML = '';
        var p = H5.el('p', 'text', null, box), slots = [], picked = [];
        answer.forEach(function (w, n) {
            if (parts[n]) p.appendChild(document.createTextNode(parts[n]));
            slots.push(H5.el('span', 'slot', '\u00a0', p));
        });
        if (parts[answer.length]) p.appendChild(document.createTextNode(parts[answer.length]));
        var words = H5.el('div', 'options', null, box);
        shown.forEach(function (w) {
            var b = H5.button(w, words, function () {
                b.disabled = true;
                slots[picked.length].textContent = w;
                picked.push(w);
                if (picked.length == answer.length) {
                    var ok = picked.join('|') == answer.join('|');
                    p.className += ok ? ' right' : ' wrong';
                    setTimeout(function () { done(ok); }, 400);
                }
            }, 'btn word');
        });
    }

    var kinds = {
        choose: function (box, it, done) {
            var l = H5.letters(it, it.answer);
            H5.ask(box, {text: it.content, img: it.image, audio: it.audio, options: l.options, answer: l.answer}, done);
        },
        judge: function (box, it, done) {
            H5.ask(box, {text: it.content, img: it.image, audio: it.audio, options: ['✔', '✘'], answer: it.answer == 'T' ? 0 : 1}, done);
        },
        fill: function (box, it, done) {
            typed(box, it.content.split(/_{2,}/), it.answer.split(/\s*,\s*/), done);
        },
        write: function (box, it, done) {
            typed(box, [it.content + ' '], [it.answer], done);
        },
        drag: function (box, it, done) {
            var words = it.answer.split('|');
            order(box, it.content.split(/\$\d+\$/), words.slice().reverse(), words, done);
        },
        reorder: function (box, it, done) {
            var words = it.content.split(',');
            order(box, [], words, it.answer.split(',').map(function (n) { return words[n - 1]; }), done);
        },
        // Left words (content "a|b") each matched with its partner (answer "x|y") among the partners.
        link: function (box, it, done) {
            var left = it.content.split('|'), partners = it.answer.split('|'), shown = partners.slice().reverse(), k = 0, all = true;
            (function next(ok) {
                if (ok === false) all = false;
                if (k == left.length) return done(all);
                var w = left[k], a = shown.indexOf(partners[k++]);
                H5.ask(box, {text: w + ' →', options: shown, answer: a}, next);
            })();
        }
    };

    H5.exercise = function (kind) {
        var q = H5.q, title = H5.el('h1'), desc = H5.el('p', 'count'), box = H5.el('div', 'card');
        H5.load('mob/getExercises.ctl', {exs_id: q.exs_id || q.data_id}, function (set) {
            if (!set || !set.itemlist || !set.itemlist.length) return H5.fail();
            var items = set.itemlist, i = +q.index || 0, right = +q.right || 0, error = +q.error || 0;
            title.textContent = set.exs_title;
            function show() {
                if (i >= items.length) return H5.finish({attr_1: right, attr_2: error}, 'EXERCISE');
                var it = items[i];
                if (it.exs_type != kind) {
                    return H5.bridge('jumpPage', '../EXERCISE/' + it.exs_type + '.html?' + H5.query({index: i, right: right, error: error}));
                }
                desc.textContent = (i + 1) + ' / ' + items.length + '  ' + (it.exs_desc || '');
                kinds[kind](box, it, function (ok) {
                    if (ok) right++; else error++;
                    i++;
                    show();
                });
            }
            window.reRead = function () { i = right = error = 0; show(); };
            show();
        });
    };
})();
