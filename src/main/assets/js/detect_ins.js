// Page script of the Browser tab (BrowserJSHolder.loadLocalJsFile runs it when a page finishes
// loading): on a post, reel or story page it reads the media the page shows and reports them
// through the app's bridge, startReceiveData, then sendDataJson per item (sendBlobData for a video
// the page plays from a blob), then endReceiveData; reportError when it finds none.
(function () {
    var bridge = window.BrowserJSHolder;
    var kind = (location.pathname.match(/\/(p|reels?|tv|stories)\//) || [])[1];
    if (!bridge || !kind || window.detectInsUrl === location.href) return;
    window.detectInsUrl = location.href;
    var isStory = kind === 'stories';

    function largest(img) {
        var url = img.currentSrc || img.src, width = 0;
        (img.getAttribute('srcset') || '').split(',').forEach(function (candidate) {
            var parts = candidate.trim().split(/\s+/), w = parseInt(parts[1], 10) || 0;
            if (parts[0] && w > width) { url = parts[0]; width = w; }
        });
        return url;
    }

    function detect(triesLeft) {
        var root = document.querySelector(isStory ? 'section' : 'article') || document.querySelector('main') || document.body;
        var profile = { headUrl: '', userName: '', describe: '' }, items = [], seen = {};
        root.querySelectorAll('img, video').forEach(function (el) {
            if (el.tagName === 'IMG') {
                var alt = el.getAttribute('alt') || '';
                if (/profile picture/i.test(alt) || el.closest('header')) {
                    if (!profile.headUrl) {
                        profile.headUrl = el.src;
                        profile.userName = alt.replace(/'s profile picture$/i, '');
                    }
                    return;
                }
                if (el.width && el.width < 100) return;
                var url = largest(el);
                if (url && !seen[url]) { seen[url] = true; items.push({ displayUrl: url }); }
                return;
            }
            var src = el.currentSrc || el.src || (el.querySelector('source') || {}).src || '';
            if (src && !seen[src]) { seen[src] = true; items.push({ displayUrl: el.poster || '', videoUrl: src }); }
        });
        if (!items.length) {
            if (triesLeft > 0) setTimeout(function () { detect(triesLeft - 1); }, 500);
            else bridge.reportError(kind);
            return;
        }
        var link = root.querySelector('header a[href]');
        if (!profile.userName && link) profile.userName = link.textContent.trim();
        var caption = root.querySelector('h1');
        if (caption) profile.describe = caption.textContent.trim();
        bridge.startReceiveData(JSON.stringify(profile), items.length, isStory);
        items.forEach(function (item) {
            if (item.videoUrl && item.videoUrl.indexOf('blob:') === 0) bridge.sendBlobData(item.displayUrl, location.origin + location.pathname);
            else bridge.sendDataJson(JSON.stringify(item));
        });
        bridge.endReceiveData();
    }

    detect(20);
})();
