// Shows the log of the deployment whose id is the global deploymentId (set by the deployLog view)
// in #entries, a line each, fetched again every 2 seconds.
(function poll() {
    $.getJSON('/api/deployLog/' + deploymentId, function (lines) {
        $('#entries').empty().append($.map(lines, function (line) { return $('<div>').text(line); }));
    }).always(function () { setTimeout(poll, 2000); });
})();
