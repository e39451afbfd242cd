/*
 * Renders an HTML status page for one deployment to one stage, wrapped in the shared main layout
 * with the title "Deployment". The page heading links to the stage's detail page and is labelled
 * with the environment name and the stage name; below it are links to the deployment's log and
 * diff pages. The deployment's host states are grouped once by state and shown under four headings
 * in a fixed order: not started, running, succeeded, failed. Each heading lists host names, or
 * "None" when no host is in that state. render and f forward to apply, so all three give the same
 * output.
 */
package views.html

import controllers.routes
import models.{Deployment, DeploymentState, Stage}
import play.core.j.PlayMagicForJava._
import play.twirl.api.{BaseScalaTemplate, Format}
import play.twirl.api.TwirlFeatureImports._

/**
 * Template2 fixes the two parameters. Dynamic values such as stage and host names pass through
 * _display_, which HtmlFormat escapes, while format.raw pieces go out verbatim as markup.
 */
object deploymentStatus extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template2[Deployment,Stage,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * Builds the whole page in one pass. stage.getEnvironment and each host state's getHost are
   * dereferenced directly, so neither may be null.
   */
  def apply/*1.2*/(deployment: Deployment, stage: Stage):play.twirl.api.HtmlFormat.Appendable = {
    // Joins the sequence of raw and escaped fragments into one appendable HTML value, in order.
    _display_ {
      {

// The host states are grouped once and reused by all four sections. A state that no host has is
// missing from the map, so getOrElse supplies an empty Seq and that section prints "None". States
// other than the four listed appear nowhere on the page. Example: with two RUNNING hosts and one
// FAILED host, "In Progress" lists two names and "Failed" lists one, while "Not Started" and
// "Succeeded" each show "None". Within a section, hosts keep the order of getHostStates, because
// groupBy keeps relative order.
Seq(format.raw/*1.39*/("""
"""),_display_(/*3.2*/main("Deployment", true)/*3.26*/ {_display_(Seq(format.raw/*3.28*/("""
    """),format.raw/*4.5*/("""<h2>Deploying <a href=""""),_display_(/*4.30*/routes/*4.36*/.Stage.detail(stage.getEnvironment.getName, stage.getName)),format.raw/*4.94*/("""">"""),_display_(/*4.97*/stage/*4.102*/.getEnvironment.getName),format.raw/*4.125*/(""" """),_display_(/*4.127*/stage/*4.132*/.getName),format.raw/*4.139*/("""</a></h2>

    <div class="row">
        <div class="col-md-8">
            <p><a href=""""),_display_(/*8.26*/routes/*8.32*/.Deployment.log(deployment.getId)),format.raw/*8.65*/("""">Logs</a></p>
            <p><a href=""""),_display_(/*9.26*/routes/*9.32*/.Deployment.diff(deployment.getId)),format.raw/*9.66*/("""">Diff</a></p>
        </div>
    </div>
    <div class="row">
        <div class="col-md-10">
        """),_display_(/*14.10*/defining(deployment.getHostStates.groupBy(_.getState))/*14.64*/ { grouped =>_display_(Seq(format.raw/*14.76*/("""
            """),format.raw/*15.13*/("""<h5>Not Started</h5>
            """),_display_(/*16.14*/defining(grouped.getOrElse(DeploymentState.NOT_STARTED, Seq()))/*16.77*/ { hosts =>_display_(Seq(format.raw/*16.87*/("""
                """),_display_(/*17.18*/if(hosts.nonEmpty)/*17.36*/ {_display_(Seq(format.raw/*17.38*/("""
                    """),format.raw/*18.21*/("""<ul>
                    """),_display_(/*19.22*/hosts/*19.27*/.map/*19.31*/ { host =>_display_(Seq(format.raw/*19.41*/("""
                        """),format.raw/*20.25*/("""<li>"""),_display_(/*20.30*/host/*20.34*/.getHost.getName),format.raw/*20.50*/("""</li>
                    """)))}),format.raw/*21.22*/("""
                    """),format.raw/*22.21*/("""</ul>
                """)))} else {_display_(Seq(format.raw/*23.26*/("""
                    """),format.raw/*24.21*/("""<p class="italics">None</p>
                """)))}),format.raw/*25.18*/("""
            """)))}),format.raw/*26.14*/("""

            """),format.raw/*28.13*/("""<h5>In Progress</h5>
            """),_display_(/*29.14*/defining(grouped.getOrElse(DeploymentState.RUNNING, Seq()))/*29.72*/ { hosts =>_display_(Seq(format.raw/*29.82*/("""
                """),_display_(/*30.18*/if(hosts.nonEmpty)/*30.36*/ {_display_(Seq(format.raw/*30.38*/("""
                    """),format.raw/*31.21*/("""<ul>
                    """),_display_(/*32.22*/hosts/*32.27*/.map/*32.31*/ { host =>_display_(Seq(format.raw/*32.41*/("""
                        """),format.raw/*33.25*/("""<li>"""),_display_(/*33.30*/host/*33.34*/.getHost.getName),format.raw/*33.50*/("""</li>
                    """)))}),format.raw/*34.22*/("""
                    """),format.raw/*35.21*/("""</ul>
                """)))} else {_display_(Seq(format.raw/*36.29*/("""
                    """),format.raw/*37.21*/("""<p class="italics">None</p>
                """)))}),format.raw/*38.18*/("""
            """)))}),format.raw/*39.14*/("""
            """),format.raw/*40.13*/("""<h5>Succeeded</h5>
            """),_display_(/*41.14*/defining(grouped.getOrElse(DeploymentState.SUCCEEDED, Seq()))/*41.74*/ { hosts =>_display_(Seq(format.raw/*41.84*/("""
                """),_display_(/*42.18*/if(hosts.nonEmpty)/*42.36*/ {_display_(Seq(format.raw/*42.38*/("""
                    """),format.raw/*43.21*/("""<ul>
                    """),_display_(/*44.22*/hosts/*44.27*/.map/*44.31*/ { host =>_display_(Seq(format.raw/*44.41*/("""
                        """),format.raw/*45.25*/("""<li>"""),_display_(/*45.30*/host/*45.34*/.getHost.getName),format.raw/*45.50*/("""</li>
                    """)))}),format.raw/*46.22*/("""
                    """),format.raw/*47.21*/("""</ul>
                """)))} else {_display_(Seq(format.raw/*48.29*/("""
                    """),format.raw/*49.21*/("""<p class="italics">None</p>
                """)))}),format.raw/*50.18*/("""
            """)))}),format.raw/*51.14*/("""
            """),format.raw/*52.13*/("""<h5>Failed</h5>
            """),_display_(/*53.14*/defining(grouped.getOrElse(DeploymentState.FAILED, Seq()))/*53.71*/ { hosts =>_display_(Seq(format.raw/*53.81*/("""
                """),_display_(/*54.18*/if(hosts.nonEmpty)/*54.36*/ {_display_(Seq(format.raw/*54.38*/("""
                    """),format.raw/*55.21*/("""<ul>
                    """),_display_(/*56.22*/hosts/*56.27*/.map/*56.31*/ { host =>_display_(Seq(format.raw/*56.41*/("""
                        """),format.raw/*57.25*/("""<li>"""),_display_(/*57.30*/host/*57.34*/.getHost.getName),format.raw/*57.50*/("""</li>
                    """)))}),format.raw/*58.22*/("""
                    """),format.raw/*59.21*/("""</ul>
                """)))} else {_display_(Seq(format.raw/*60.29*/("""
                    """),format.raw/*61.21*/("""<p class="italics">None</p>
                """)))}),format.raw/*62.18*/("""
            """)))}),format.raw/*63.14*/("""
        """)))}),format.raw/*64.10*/("""
        """),format.raw/*65.9*/("""</div>
    </div>
""")))}),format.raw/*67.6*/("""
"""))
      }
    }
  }

  // Entry point required by Template2, so callers can render the page without knowing about apply.
  def render(deployment:Deployment,stage:Stage): play.twirl.api.HtmlFormat.Appendable = apply(deployment,stage)

  // Exposes the template as a plain function value, for callers that take a (Deployment, Stage)
  // renderer.
  def f:((Deployment,Stage) => play.twirl.api.HtmlFormat.Appendable) = (deployment,stage) => apply(deployment,stage)

  // Returns the singleton itself, so callers can pass the template object around by reference.
  def ref: this.type = this

}
