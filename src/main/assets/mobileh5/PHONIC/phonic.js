/* PHONIC pages (h5ComPlayActivity): a letter or letter group with its sounds, then its words as
   cards (mob/getPhonics.ctl, getPhonicsRoll.ctl, getPhonicGrp.ctl by phonics_id); saved once all are seen. */
H5.phonic = function (path) {
    H5.load(path, {phonics_id: H5.q.data_id}, function (p) {
        if (!p) return H5.fail();
        var head = H5.el('h1', null, [p.phonics_capital, p.phonics_lowercase].filter(Boolean).join(' '));
        [p.phonics_pron1, p.phonics_pron2].forEach(function (sound) {
            if (sound) H5.button('▶', head, function () { H5.play(sound); }, 'btn play');
        });
        H5.show(null, (p.sentence || []).map(function (s) {
            return {title: [s.phonicsex_op, s.phonicsex_word].filter(Boolean).join(' '), img: s.phonicsex_image,
                audio: s.phonicsex_wordaudio, lines: [s.phonicsex_sen], audios: [s.phonicsex_senaudio]};
        }));
    });
};
