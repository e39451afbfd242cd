/*
 * Renders the HTML detail page for one environment inside the shared main layout, built from the
 * environment model, a form for adding a stage, the config form and a flag telling whether the
 * request was a POST. The config form posts to the environment save route and the stage form posts
 * to the stage create route, while links lead to the parent, children, stages, release creation
 * and child creation. After the layout, the page loads environment.js and calls Environment.init.
 * The methods render and f both forward to apply, so every entry point yields the same markup.
 */
package views.html

import controllers.routes

import helper._

import play.data.Form

import forms.{NewStage, ConfigForm}

import play.twirl.api._

import play.core.j.PlayMagicForJava._
import play.core.j.PlayFormsMagicForJava._

/**
 * Template4 fixes the four inputs in the order environment, stage form, config form, POST flag.
 * HtmlFormat means literal markup is written through as it is, while values passed to _display_
 * are HTML-escaped.
 */
object environment extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template4[models.Environment,Form[NewStage],Form[ConfigForm],Boolean,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * Each optional section is picked by a plain check. A null parent drops the "Child of" line, and
   * an empty children or stages collection shows "None" in place of a list. The save banner
   * appears only when isPost is true. It then shows every message of every config form error, or a
   * success notice when there are no errors. For example, isPost true with two errors of one
   * message each gives "Save Failed!" and two list items. isPost is also written to the config
   * form's data-is-post attribute as "true" or "false".
   */
  def apply(environment: models.Environment, newStageForm: Form[NewStage], configForm: Form[ConfigForm], isPost: Boolean):play.twirl.api.HtmlFormat.Appendable = {
    // _display_ joins the sequence below into a single HtmlFormat value, which becomes the
    // method's result.
    _display_ {

// The owner is read with no null check, so the environment must have one or rendering fails. The
// hidden id and version fields carry the loaded record's identity and version back with the save.
// The Preview Merged button reads its config from the textarea with id config-text, so that
// textarea id and the button's data-config-selector must match. The script tags come after main's
// output rather than inside it.
Seq[Any](format.raw("""
"""),_display_(main(environment.getName, true) {_display_(Seq[Any](format.raw("""
    """),format.raw("""<div class="row">
        <div class="col-md-8">
            <h3>Environment: """),_display_(environment.getName),format.raw("""</h3>
            """),_display_(if(environment.getParent != null) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<h5>Child of <a href=""""),_display_(routes.Environment.detail(environment.getParent.getName)),format.raw("""">"""),_display_(environment.getParent.getName),format.raw("""</a></h5>
            """)))}),format.raw("""
            """),format.raw("""<h5>Owned by """),_display_(environment.getOwner.getOrgName),format.raw("""</h5>
            <br>

            <div class="config-display-control">
                <a class="show-config" href="#"><span class="plus">+</span> Show Config </a>
                <a class="hide-config" href="#"><span class="minus">-</span> Hide Config </a>
            </div>

            """),_display_(form(routes.Environment.save(environment.getName), 'class -> "hocon-config-form", 'id -> "env-config-form", Symbol("data-is-post") -> isPost.toString) {_display_(Seq[Any](format.raw("""
                """),_display_(tsinputArea(configForm("config"), '_label -> "Config", 'id -> "config-text", '_class -> "config")),format.raw("""
                """),format.raw("""<div id="preview-config" class="json-viewer">
                    Loading...
                </div>
                <input type="hidden" name="id" value=""""),_display_(environment.getId),format.raw("""">
                <input type="hidden" name="version" value=""""),_display_(environment.getVersion),format.raw("""">
                <input type="submit" name="submit" class="btn btn-primary" value="Save">
                <button class="btn btn-primary" id="preview-merged-config" data-type="environment" data-id=""""),_display_(environment.getId),format.raw("""" data-config-selector="#config-text">Preview Merged</button>
                """),_display_(if(isPost) {_display_(Seq[Any](format.raw("""
                    """),_display_(if(configForm.hasErrors) {_display_(Seq[Any](format.raw("""
                        """),format.raw("""<div class="alert error">
                            <a class="icon-close"></a>
                            <p>Save Failed!</p>
                            <ul>
                                """),_display_(for(entry <- configForm.allErrors()) yield {_display_(Seq[Any](format.raw("""
                                    """),_display_(for(message <- entry.messages()) yield {_display_(Seq[Any](format.raw("""
                                        """),format.raw("""<li>"""),_display_(message),format.raw("""</li>
                                    """)))}),format.raw("""
                                """)))}),format.raw("""
                            """),format.raw("""</ul>
                        </div>
                        """)))} else {_display_(Seq[Any](format.raw("""
                        """),format.raw("""<div class="alert success">
                            <a class="icon-close"></a>
                            <p>Save Successful!</p>
                        </div>
                    """)))}),format.raw("""
                    """)))}),format.raw("""
                """)))}),format.raw("""

            """),format.raw("""<br/>
            <h5>Child environments</h5>
            """),_display_(if(environment.getChildren.nonEmpty){_display_(Seq[Any](format.raw("""
                """),format.raw("""<ul class="unpadded">
                    """),_display_(for(child <- environment.getChildren) yield {_display_(Seq[Any](format.raw("""
                        """),format.raw("""<li><a href=""""),_display_(routes.Environment.detail(child.getName)),format.raw("""">"""),_display_(child.getName),format.raw("""</a></li>
                    """)))}),format.raw("""
                """),format.raw("""</ul>
            """)))}else{_display_(Seq[Any](format.raw("""
                """),format.raw("""<p class="unpadded italics">None</p>
            """)))}),format.raw("""
            """),format.raw("""<div><a href=""""),_display_(routes.Environment.newEnvironment(environment.getName)),format.raw("""">Create child environment</a></div>
        </div>
        <div class="col-md-4">
            <a href=""""),_display_(routes.Environment.createRelease(environment.getName)),format.raw(""""><button class="btn btn-primary">Create New Release</button></a>
        </div>
    </div>
    <br>
    <h5>Stages</h5>
    """),_display_(if(environment.getStages.nonEmpty) {_display_(Seq[Any](format.raw("""
        """),format.raw("""<ul>
        """),_display_(for(stage <- environment.getStages) yield {_display_(Seq[Any](format.raw("""
            """),format.raw("""<li><a href=""""),_display_(routes.Stage.detail(environment.getName, stage.getName)),format.raw("""">"""),_display_(stage.getName),format.raw("""</a></li>
        """)))}),format.raw("""
        """),format.raw("""</ul>
    """)))}else{_display_(Seq[Any](format.raw("""
        """),format.raw("""<p class="unpadded italics">None</p>
    """)))}),format.raw("""
    """),format.raw("""<!-- TODO: Refactor this into a Stage create form -->
    <h5>Add new stage</h5>
    <div class="col-md-3">
        """),_display_(form(routes.Stage.create(environment.getName), 'class -> "new-stage-form") {_display_(Seq[Any](format.raw("""
          """),_display_(tsinputText(newStageForm("name"), '_label -> "Name")),format.raw("""
          """),format.raw("""<input type="submit" name="submit" class="btn btn-primary" value="Add">
        """)))}),format.raw("""
    """),format.raw("""</div>
""")))}),format.raw("""
"""),format.raw("""<script src=""""),_display_(routes.Assets.at("javascripts/environment.js")),format.raw("""" type="text/javascript"></script>
<script type="text/javascript">
    $(Environment.init());
</script>

"""))}
  }

  // Forwards unchanged to apply, with the arguments in the same order.
  def render(environment:models.Environment,newStageForm:Form[NewStage],configForm:Form[ConfigForm],isPost:Boolean): play.twirl.api.HtmlFormat.Appendable = apply(environment,newStageForm,configForm,isPost)

  // Returns a function value that calls apply, for callers that want the template as a
  // four-argument function.
  def f:((models.Environment,Form[NewStage],Form[ConfigForm],Boolean) => play.twirl.api.HtmlFormat.Appendable) = (environment,newStageForm,configForm,isPost) => apply(environment,newStageForm,configForm,isPost)

  // Returns this object itself, typed as its singleton type.
  def ref: this.type = this

}
