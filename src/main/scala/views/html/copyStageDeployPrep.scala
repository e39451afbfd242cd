/*
 * Renders the page that confirms deploying a stage's packages. Inside the main layout, titled with
 * the environment name, a form posts to the previewDeploy route for this environment and stage.
 * The form carries the manifest id as a hidden field, plus package and version pairs that Knockout
 * fills in on the client. The only script this template adds is the output of
 * editStagePackagesJs(newManifest), and the foreach reads existingPackages from it.
 */
package views.html

import play.twirl.api.TwirlFeatureImports._
import play.twirl.api.TwirlHelperImports._
import play.twirl.api.BaseScalaTemplate
import play.twirl.api.Format
import models._
import controllers.routes
import play.mvc.Http.Context.Implicit._
import play.core.j.PlayMagicForJava._
import scala.collection.JavaConversions._
import views.html.helper.form

/**
 * Template4 fixes the argument order to environment, stage, manifest and manifest id; apply,
 * render and f all share this order.
 */
object copyStageDeployPrep extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template4[Environment,Stage,Manifest,Long,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * manifestId goes into the single hidden field "version", which is separate from the repeated
   * "versions" list. With id 42, the post holds version=42 plus the paired lists.
   */
  def apply(environment: Environment, stage: Stage, newManifest: Manifest, manifestId: Long):play.twirl.api.HtmlFormat.Appendable = {
    // The page is one Seq of raw fragments and displayed values. Plain strings such as the
    // environment and stage names are escaped by HtmlFormat.
    _display_ {
      {


// Knockout repeats package-template for each entry in existingPackages. Each copy adds hidden "packages"
// and "versions" inputs, so the form posts two parallel lists in the same order. The spans are not
// form controls and are never submitted.
Seq[Any](format.raw("""
"""),_display_(main(environment.getName, true) {_display_(Seq[Any](format.raw("""
"""),format.raw("""<h3>Deploy """),_display_(environment.getName),format.raw(""" """),_display_(stage.getName),format.raw(""" """),format.raw("""packages</h3>
"""),_display_(form(action= routes.Stage.previewDeploy(environment.getName, stage.getName)) {_display_(Seq[Any](format.raw("""
"""),format.raw("""<ul class="unpadded">
    <!-- ko foreach: existingPackages -->
    <li data-bind="template: """),format.raw("""{"""),format.raw("""name: 'package-template'"""),format.raw("""}"""),format.raw(""""></li>
    <!-- /ko -->
</ul>
<br>
<input type="hidden" name="version" value=""""),_display_(manifestId),format.raw("""">
<input type="submit" name="submit" class="btn btn-primary" value="Deploy">
""")))}),format.raw("""
"""),format.raw("""<script type="text/html" id="package-template">
    <input type="hidden" class="two" name="packages" readonly data-bind="value: packageName">
    <input type="hidden" class="two" name="versions" readonly data-bind="value: version">
    <span class="two" name="packages" data-bind="text: packageName"></span> - <span class="two" name="versions" data-bind="text: version"></span>
</script>
<script type="text/javascript">
    """),_display_(editStagePackagesJs(newManifest)),format.raw("""
"""),format.raw("""</script>
""")))}),format.raw("""
"""))
      }
    }
  }

  def render(environment:Environment,stage:Stage,newManifest:Manifest,manifestId:Long): play.twirl.api.HtmlFormat.Appendable = apply(environment,stage,newManifest,manifestId)

  // f passes its four arguments to apply unchanged.
  def f:((Environment,Stage,Manifest,Long) => play.twirl.api.HtmlFormat.Appendable) = (environment,stage,newManifest,manifestId) => apply(environment,stage,newManifest,manifestId)

  def ref: this.type = this

}
