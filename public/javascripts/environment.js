// The config form of an environment or stage page: shown and hidden with .show-config and
// .hide-config (open after a save), and the Preview Merged button, which shows the posted config
// merged over its ancestors' in #preview-config instead of submitting the form.
var Environment = {
    init: function () {
        var form = $('.hocon-config-form');
        function showConfig(open) {
            form.toggle(open);
            $('.show-config').toggle(!open);
            $('.hide-config').toggle(open);
        }
        showConfig(form.data('is-post') === true);
        $('.show-config').click(function (e) { e.preventDefault(); showConfig(true); });
        $('.hide-config').click(function (e) { e.preventDefault(); showConfig(false); });

        $('#preview-merged-config').click(function (e) {
            e.preventDefault();
            var button = $(this), preview = $('#preview-config');
            preview.text('Loading...').show();
            $.post('/api/config/preview', {
                type: button.data('type'),
                id: button.data('id'),
                config: $(button.data('config-selector')).val()
            }).done(function (json) {
                preview.text(JSON.stringify(json, null, 2));
            }).fail(function (xhr) {
                preview.text('Preview failed: ' + (xhr.responseText || xhr.statusText));
            });
        });
    }
};
