/*
 * Builds the HTML detail page for one stage by joining literal markup with escaped values into a
 * single HtmlFormat value, all inside the main layout. The page links to other pages through
 * reverse routes, each keyed by the environment name and stage name. The config form posts to
 * Stage.save and reports isPost as data-is-post. The save banner appears only when isPost is true,
 * and configForm.hasErrors chooses between the error list and the success message. The release
 * table calls Deployment.getByManifestHistory once for each history it lists. Script tags after
 * the layout block load environment.js and run Environment.init.
 */
package views.html

import controllers.routes

import helper._

import play.data.Form

import forms.ConfigForm

import models.{Deployment, ManifestHistory}

import play.twirl.api._

import play.core.j.PlayMagicForJava._
import play.core.j.PlayFormsMagicForJava._

/**
 * Renders the detail page of one stage: its environment, current release (null when none) and its
 * packages, its hostclasses, its config form with the save banner when isPost, the Deploy link,
 * the Synchronize and Promote forms, and its release history, newest first, with each history's
 * deployments.
 */
object stage extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template5[models.Stage,Form[ConfigForm],Boolean,ManifestHistory,java.util.List[ManifestHistory],play.twirl.api.HtmlFormat.Appendable] {

  /**
   * Produces the page from the five arguments without changing any of them. stage and its
   * environment must be non-null. current may be null, which prints None. histories must be
   * non-null, because an empty list prints None in place of the table. Each history needs a
   * manifest and a start time, and its finish may be null. The Java lists are looped over and
   * tested with nonEmpty through the PlayMagicForJava conversions imported above.
   */
  def apply(stage: models.Stage, configForm: Form[ConfigForm], isPost: Boolean, current: ManifestHistory, histories: java.util.List[ManifestHistory]):play.twirl.api.HtmlFormat.Appendable = {
    // The environment is read once and reused for the title, the environment link and the first
    // argument of every stage route, so all forms on the page target the same environment and
    // stage pair.
    val environment = stage.getEnvironment
    // _display_ turns the whole sequence of fragments into one Appendable. Values passed to it as
    // plain strings are escaped, while format.raw pieces are written unchanged.
    _display_ {

// The layout title is the environment name and stage name joined by a space, so environment dev
// and stage qa give "dev qa". The hidden id and version fields send back the stage's values as
// they were when the page was rendered. Promote starts with the current environment's name filled
// in and the stage left blank. In the Finished column, Option(history.getFinish) renders nothing
// while a release has no finish time. Start and finish times both use the pattern yyyy-MM-dd
// HH:mm:ss.
Seq[Any](format.raw("""
"""),_display_(main(environment.getName + " " + stage.getName, true) {_display_(Seq[Any](format.raw("""
    """),format.raw("""<div class="row">
        <div class="col-md-8">
            <h3>Stage: """),_display_(stage.getName),format.raw("""</h3>
            <h5>Environment <a href=""""),_display_(routes.Environment.detail(environment.getName)),format.raw("""">"""),_display_(environment.getName),format.raw("""</a></h5>
            <h5>Current release</h5>
            """),_display_(if(current != null) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<p>"""),_display_(current.getManifest.getVersion),format.raw("""</p>
                <ul class="unpadded">
                """),_display_(for(p <- current.getManifest.getPackages) yield {_display_(Seq[Any](format.raw("""
                    """),format.raw("""<li>"""),_display_(p.getPkg.getName),format.raw(""" """),_display_(p.getVersion),format.raw("""</li>
                """)))}),format.raw("""
                """),format.raw("""</ul>
            """)))} else {_display_(Seq[Any](format.raw("""
                """),format.raw("""<p class="unpadded italics">None</p>
            """)))}),format.raw("""

            """),format.raw("""<h5>Hostclasses</h5>
            """),_display_(if(stage.getHostclasses.nonEmpty) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<ul class="unpadded">
                """),_display_(for(hc <- stage.getHostclasses) yield {_display_(Seq[Any](format.raw("""
                    """),format.raw("""<li>"""),_display_(form(routes.Stage.removeHostclass(environment.getName, stage.getName, hc.getName), 'class -> "inline") {_display_(Seq[Any](format.raw("""
                        """),format.raw("""<a href=""""),_display_(routes.Hostclass.detail(hc.getName)),format.raw("""">"""),_display_(hc.getName),format.raw("""</a>
                        <input type="submit" class="btn btn-default btn-xs" value="Remove">
                    """)))}),format.raw("""</li>
                """)))}),format.raw("""
                """),format.raw("""</ul>
            """)))} else {_display_(Seq[Any](format.raw("""
                """),format.raw("""<p class="unpadded italics">None</p>
            """)))}),format.raw("""
            """),_display_(form(routes.Stage.addHostclass(environment.getName, stage.getName)) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<input type="text" name="hostclass" placeholder="Hostclass">
                <input type="submit" name="submit" class="btn btn-primary btn-sm" value="Add">
            """)))}),format.raw("""
            <br>

            <div class="config-display-control">
                <a class="show-config" href="#"><span class="plus">+</span> Show Config </a>
                <a class="hide-config" href="#"><span class="minus">-</span> Hide Config </a>
            </div>

            """),_display_(form(routes.Stage.save(environment.getName, stage.getName), 'class -> "hocon-config-form", 'id -> "stage-config-form", Symbol("data-is-post") -> isPost.toString) {_display_(Seq[Any](format.raw("""
                """),_display_(tsinputArea(configForm("config"), '_label -> "Config", 'id -> "config-text", '_class -> "config")),format.raw("""
                """),format.raw("""<div id="preview-config" class="json-viewer">
                    Loading...
                </div>
                <input type="hidden" name="id" value=""""),_display_(stage.getId),format.raw("""">
                <input type="hidden" name="version" value=""""),_display_(stage.getVersion),format.raw("""">
                <input type="submit" name="submit" class="btn btn-primary" value="Save">
                <button class="btn btn-primary" id="preview-merged-config" data-type="stage" data-id=""""),_display_(stage.getId),format.raw("""" data-config-selector="#config-text">Preview Merged</button>
                """),_display_(if(isPost) {_display_(Seq[Any](format.raw("""
                    """),_display_(if(configForm.hasErrors) {_display_(Seq[Any](format.raw("""
                        """),format.raw("""<div class="alert error">
                            <a class="icon-close"></a>
                            <p>Save Failed!</p>
                            <ul>
                                """),_display_(for(entry <- configForm.allErrors(); message <- entry.messages()) yield {_display_(Seq[Any](format.raw("""
                                """),format.raw("""<li>"""),_display_(message),format.raw("""</li>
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
        </div>
        <div class="col-md-4">
            <a href=""""),_display_(routes.Stage.prepareDeploy(environment.getName, stage.getName)),format.raw(""""><button class="btn btn-primary">Deploy</button></a>
            <br><br>
            """),_display_(form(routes.Stage.synchronize(environment.getName, stage.getName)) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<input type="submit" class="btn btn-default" value="Synchronize">
            """)))}),format.raw("""
            """),_display_(form(routes.Stage.promote(environment.getName, stage.getName)) {_display_(Seq[Any](format.raw("""
                """),format.raw("""<input type="text" name="environment" value=""""),_display_(environment.getName),format.raw("""" placeholder="Environment">
                <input type="text" name="stage" placeholder="Stage">
                <input type="submit" class="btn btn-default" value="Promote">
            """)))}),format.raw("""
        </div>
    </div>
    <h5>Release history</h5>
    """),_display_(if(histories.nonEmpty) {_display_(Seq[Any](format.raw("""
        """),format.raw("""<table class="table table-hover">
            <thead><tr><th>Release</th><th>Started</th><th>Finished</th><th>Deployments</th></tr></thead>
            <tbody>
            """),_display_(for(history <- histories) yield {_display_(Seq[Any](format.raw("""
                """),format.raw("""<tr>
                    <td>"""),_display_(history.getManifest.getVersion),format.raw("""</td>
                    <td>"""),_display_(history.getStart.toString("yyyy-MM-dd HH:mm:ss")),format.raw("""</td>
                    <td>"""),_display_(Option(history.getFinish).map(_.toString("yyyy-MM-dd HH:mm:ss"))),format.raw("""</td>
                    <td>"""),_display_(for(deployment <- Deployment.getByManifestHistory(history)) yield {_display_(Seq[Any](format.raw("""<a href=""""),_display_(routes.Deployment.detail(deployment.getId)),format.raw("""">#"""),_display_(deployment.getId),format.raw("""</a> """)))}),format.raw("""</td>
                </tr>
            """)))}),format.raw("""
            </tbody>
        </table>
    """)))} else {_display_(Seq[Any](format.raw("""
        """),format.raw("""<p class="unpadded italics">None</p>
    """)))}),format.raw("""
""")))}),format.raw("""
"""),format.raw("""<script src=""""),_display_(routes.Assets.at("javascripts/environment.js")),format.raw("""" type="text/javascript"></script>
<script type="text/javascript">
    $(Environment.init());
</script>
"""))}
  }

  // Same result as apply; it only forwards the five arguments.
  def render(stage:models.Stage,configForm:Form[ConfigForm],isPost:Boolean,current:ManifestHistory,histories:java.util.List[ManifestHistory]): play.twirl.api.HtmlFormat.Appendable = apply(stage,configForm,isPost,current,histories)

  // The template as a five-argument function that calls apply.
  def f:((models.Stage,Form[ConfigForm],Boolean,ManifestHistory,java.util.List[ManifestHistory]) => play.twirl.api.HtmlFormat.Appendable) = (stage,configForm,isPost,current,histories) => apply(stage,configForm,isPost,current,histories)

  // Returns this object itself.
  def ref: this.type = this

}
