/*
 * Renders the page for creating a release of one environment, wrapped in the shared main layout
 * with the environment's name as its title. The form posts to the environment's createRelease
 * route, and its version field is pre-filled with nextVersion. Package rows come from a Knockout
 * foreach over a packages list, each drawn from the inline package-template, so every row submits
 * its values under the repeated field names "packages" and "versions". The trailing script block
 * embeds the output of editReleasePackagesJs(manifest), and the addPackage and
 * $parent.removePackage click handlers are resolved against the Knockout binding context.
 */
package views.html

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import play.api.templates.PlayMagic._
import models._
import controllers._

object createReleasePrep extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template3[Environment,Manifest,String,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * Builds the page by joining literal HTML fragments with values passed through _display_, which
   * HtmlFormat escapes, so a nextVersion holding a quote cannot break out of the value attribute.
   */
  def apply/*1.2*/(environment: Environment, manifest: Manifest, nextVersion: String):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {


// The braces of the data-bind value are written as separate raw pieces, but they still join into
// the literal text {name: 'package-template'}.
Seq[Any](format.raw/*1.72*/("""
"""),_display_(/*3.2*/main(environment.getName, true)/*3.33*/ {_display_(Seq[Any](format.raw/*3.35*/("""
    """),format.raw/*4.5*/("""<h3>Create release of """),_display_(/*4.28*/environment/*4.39*/.getName),format.raw/*4.47*/("""</h3>
    """),_display_(/*5.6*/helper.form(routes.Environment.createRelease(environment.getName), 'class -> "form-horizontal")/*5.92*/ {_display_(Seq[Any](format.raw/*5.94*/("""
        """),format.raw/*6.9*/("""<div class="form-group col-md-12">
            <label class="col-md-12">Release Version</label>
            <div class="col-md-2">
                <input type="text" class="required form-control" placeholder="version" name="version" required value=""""),_display_(/*9.124*/nextVersion),format.raw/*9.135*/("""">
            </div>
        </div>

        <!-- ko foreach: packages -->
        <div data-bind="template: """),format.raw/*14.36*/("""{"""),format.raw/*14.37*/("""name: 'package-template'"""),format.raw/*14.61*/("""}"""),format.raw/*14.62*/("""" class="form-group col-md-12"></div>
        <!-- /ko -->
        <div class="form-group col-md-12">
            <div class="col-md-2">
                <a href="#" data-bind="click: addPackage"><span class="btn btn-primary btn-sm">Add</span></a>
            </div>
        </div>
        <div class="form-group col-md-12">
            <div class="col-md-2">
                <input type="submit" name="submit" class="btn btn-primary" value="Create">
            </div>
        </div>
    """)))}),format.raw/*27.6*/("""
    """),format.raw/*28.5*/("""<script type="text/html" id="package-template">
        <div class="col-md-2">
            <input type="text" class="form-control" placeholder="Package Name" name="packages" data-bind="value: packageName">
        </div>
        <div class="col-md-2">
            <input type="text" class="form-control" name="versions" placeholder="Version" data-bind="value: version">
        </div>
        <div>
            <a href="#" data-bind="click: $parent.removePackage"><span class="btn btn-danger btn-sm">Remove</span></a>
        </div>
    </script>
    <script type="text/javascript">
        """),_display_(/*40.10*/editReleasePackagesJs(manifest)),format.raw/*40.41*/("""
    """),format.raw/*41.5*/("""</script>
""")))}),format.raw/*42.2*/("""
"""))
      }
    }
  }

  // Gives the same result as apply with the same three arguments.
  def render(environment:Environment,manifest:Manifest,nextVersion:String): play.twirl.api.HtmlFormat.Appendable = apply(environment,manifest,nextVersion)

  // Exposes the template as a plain three-argument function value that calls apply.
  def f:((Environment,Manifest,String) => play.twirl.api.HtmlFormat.Appendable) = (environment,manifest,nextVersion) => apply(environment,manifest,nextVersion)

  // Returns this same template object.
  def ref: this.type = this

}
