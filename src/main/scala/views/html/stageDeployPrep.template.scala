/*
 * Renders the page where a user picks a manifest and deploys a stage's packages in an environment.
 * apply nests the content inside the main layout, titled with the environment name. It exposes the
 * release preview API to page scripts through a JavaScript router named jsRoutes. It then builds a
 * form that submits to the stage's previewDeploy route. The package diff list is filled in the
 * browser by Knockout bindings, and the page ends with the script that editStagePackagesJs renders
 * from the history's manifest.
 */
package views.html

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import java.util._
import play.core.j.PlayFormsMagicForJava._

import play.data._
import play.core.j.PlayMagicForJava._
import play.mvc.Http.Context.Implicit._
import views.html.helper._

import controllers.routes
import forms.DeployManifest
import models.{Environment, Manifest, ManifestHistory, Stage}
/*
*  - Deploy Create Form - *
*/
object stageDeployPrep extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template5[Environment,Stage,ManifestHistory,Form[DeployManifest],List[Manifest],play.twirl.api.HtmlFormat.Appendable] {

  /*
*   - Deploy create/preview page - *
*/
  def apply(environment: Environment, stage: Stage, manifestHistory: ManifestHistory, form: Form[DeployManifest], manifests: List[Manifest]):play.twirl.api.HtmlFormat.Appendable = {
    // _display_ folds the sequence into one HTML value: format.raw pieces go out as written, while
    // values such as the environment and stage names are HTML-escaped.
    _display_ {
      {
// form helpers below render their fields with the toolstrap field constructor
implicit def implicitField: FieldConstructor = FieldConstructor(toolstrapFieldConstructor.f)

// Each manifest becomes an option whose value is its id as a string and whose label is its
// version, so a manifest with id 7 and version 1.2 yields value 7 shown as 1.2. The select's
// data-bind ties the chosen id to manifestId in the Knockout bindings that drive the packageDiffs
// list.
Seq[Any](format.raw("""
"""),format.raw("""
"""),_display_(main(environment.getName, true) {_display_(Seq[Any](format.raw("""
    """),_display_(helper.javascriptRouter("jsRoutes")(routes.javascript.Api.getReleasePreview)),format.raw("""

    """),format.raw("""<h3>Deploy """),_display_(environment.getName),format.raw(""" """),_display_(stage.getName),format.raw(""" """),format.raw("""packages</h3>
    """),_display_(helper.form(routes.Stage.previewDeploy(environment.getName, stage.getName)) {_display_(Seq[Any](format.raw("""
        """),format.raw("""<input type="hidden" name="version" value=""""),_display_(form.get.getVersion),format.raw("""">
            <div class="row">
                <div class="col-md-4">
                """),_display_(select(form("manifest"), (manifests.map{m: Manifest => m.getId.toString -> m.getVersion}), '_label -> "Manifest", 'class -> "form-control", Symbol("data-bind") -> "value: manifestId")),format.raw("""
                """),format.raw("""</div>
            </div>
        <div class="row">
            <ul class="unpadded">
                    <!-- ko foreach: packageDiffs -->
                <li data-bind="template: """),format.raw("""{"""),format.raw("""name: 'package-template'"""),format.raw("""}"""),format.raw(""""></li>
                    <!-- /ko -->
            </ul>
        </div>
        <div class="row">
            <div class="col-md-6">
                <input type="submit" name="submit" class="btn btn-primary" value="Deploy">
            </div>
        </div>
    """)))}),format.raw("""
    """),format.raw("""<script type="text/javascript">
        """),_display_(editStagePackagesJs(manifestHistory.getManifest)),format.raw("""
    """),format.raw("""</script>
""")))}),format.raw("""
"""))}
    }
  }

  // Delegates straight to apply with the same five arguments.
  def render(environment:Environment,stage:Stage,manifestHistory:ManifestHistory,form:Form[DeployManifest],manifests:List[Manifest]): play.twirl.api.HtmlFormat.Appendable = apply(environment,stage,manifestHistory,form,manifests)

  // Exposes apply as a five-argument function value.
  def f:((Environment,Stage,ManifestHistory,Form[DeployManifest],List[Manifest]) => play.twirl.api.HtmlFormat.Appendable) = (environment,stage,manifestHistory,form,manifests) => apply(environment,stage,manifestHistory,form,manifests)

  // Returns this same template object.
  def ref: this.type = this

}
