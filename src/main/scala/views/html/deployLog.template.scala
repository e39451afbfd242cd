/*
 * Renders the deploy log page inside the main layout titled "Deploy log". It writes an empty
 * #entries container and an inline script that sets a global deploymentId from deployment.getId,
 * then loads deployLog.js from the assets route. The inline script comes before that include, so
 * the variable is already defined when deployLog.js runs.
 */
package views.html

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import play.api.templates.PlayMagic._
import models._
import controllers._

object deployLog extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[Deployment,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * Inserts getId into the script without quotes, so the browser reads it as a bare JavaScript
   * value.
   */
  def apply/*1.2*/(deployment: Deployment):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {


Seq[Any](format.raw/*1.21*/("""

"""),_display_(/*3.2*/main("Deploy log", true)/*3.26*/ {_display_(Seq[Any](format.raw/*3.28*/("""
    """),format.raw/*4.5*/("""<h2>Log</h2>
    <div id="entries" class="col-md-12 log"></div>

    <script type="text/javascript">
        var deploymentId = """),_display_(/*8.29*/deployment/*8.39*/.getId),format.raw/*8.45*/(""";
    </script>
    <script src=""""),_display_(/*10.19*/routes/*10.25*/.Assets.at("javascripts/deployLog.js")),format.raw/*10.63*/("""" type="text/javascript"></script>

""")))}),format.raw/*12.2*/("""
"""))
      }
    }
  }

  // Gives the same result as apply for the same deployment.
  def render(deployment:Deployment): play.twirl.api.HtmlFormat.Appendable = apply(deployment)

  // Wraps apply as a one-argument function value.
  def f:((Deployment) => play.twirl.api.HtmlFormat.Appendable) = (deployment) => apply(deployment)

  def ref: this.type = this

}
