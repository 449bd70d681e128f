/* Test stand-in for the app's "android" bridge in a bundled H5 page under headless Chromium: it
   records each call the page makes (and script errors) in <pre id="bridge"> for --dump-dom and does
   the steps that the URL's fragment lists, each once its target is there: "do=click:SELECTOR;tap:BUTTON TEXT;type:SELECTOR=TEXT;js:FUNCTION(ARGS)" (once the page has the function). */
(function () {
    var calls = [], hash = new URLSearchParams(location.hash.slice(1)), steps = (hash.get('do') || '').split(';').filter(String);
    function record(entry) {
        calls.push(entry);
        var pre = document.getElementById('bridge');
        if (!pre) {
            pre = document.createElement('pre');
            pre.id = 'bridge';
            document.documentElement.appendChild(pre);
        }
        pre.textContent = JSON.stringify(calls);
    }
    window.android = {};
    ['transPoint', 'getPagelist', 'getH5Page', 'shareAccess', 'closewindow', 'jumpPage', 'showErrorTips', 'playType'].forEach(function (name) {
        window.android[name] = function (arg) { record(arguments.length ? [name, arg] : [name]); };
    });
    window.addEventListener('error', function (e) { record(['error', e.message]); });
    function target(step) {
        var kind = step.slice(0, step.indexOf(':')), what = step.slice(kind.length + 1);
        if (kind == 'js') return typeof what.split('(')[0].split('.').reduce(function (o, k) { return o && o[k]; }, window) == 'function' && {run: function () { eval(what); }};
        if (kind == 'tap') {
            var b = Array.prototype.filter.call(document.querySelectorAll('button'), function (x) { return x.textContent == what && !x.disabled; })[0];
            return b && {run: function () { b.click(); }};
        }
        var sel = kind == 'type' ? what.slice(0, what.indexOf('=')) : what, e = document.body && document.querySelector(sel);
        return e && {run: function () {
            if (kind == 'type') { e.value = what.slice(sel.length + 1); e.dispatchEvent(new Event('input')); } else e.click();
        }};
    }
    (function next() {
        var t = steps.length && target(steps[0]);
        if (t) { steps.shift(); record(['step', t.run() || 'done']); }
        if (steps.length) setTimeout(next, t ? 500 : 50);
    })();
})();
