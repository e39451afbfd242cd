/*
 * Renders the HTML page that asks a user to confirm deploying a manifest to a stage, inside the
 * shared main layout with loggedIn set to true. A package table is built from the deployment
 * description's change list: each row is marked New, Removed or Modified and flagged for conflicts
 * through the ConflictedPackages lookup. The target hosts follow as a list, or as "None" when
 * there are none. A form posts to the Stage confirmDeploy route, and when any package conflicts
 * its submit input is replaced by a disabled button. render and f both delegate to apply, so all
 * three produce the same markup.
 */
package views.html

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import scala.collection.JavaConversions._
import scala.collection.JavaConverters._
import play.core.j.PlayMagicForJava._
import play.mvc.Http.Context.Implicit._

import views.html.helper._

import models.Stage
import models.Manifest
import models.ManifestHistory
import models.DeploymentDescription
import models.ConflictedPackages

/**
 * A Play Twirl template over HtmlFormat taking five arguments in a fixed order: stage, manifest
 * history, manifest, description and conflicts. Interpolated strings such as package, version and
 * host names go through HTML escaping, while literal markup is emitted raw.
 */
object stageDeployConfirm extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template5[Stage,ManifestHistory,Manifest,DeploymentDescription,ConflictedPackages,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * An absent old or new version renders as an empty cell via orElse(""); for example, a newly
   * added package shows a blank Current Version. The three change labels are separate ifs, so a
   * change with none of isNew, isDeleted or isUpdated true gets no label. The Conflicts column
   * asks per package name, but the Confirm control depends only on hasConflicts over the whole
   * set. The form action carries the environment name, stage name, manifest history id and
   * manifest id in that order.
   */
  def apply/*1.2*/(stage : Stage, manifestHistory : ManifestHistory, manifest : Manifest, description : DeploymentDescription, packageConflicts : ConflictedPackages):play.twirl.api.HtmlFormat.Appendable = {
    // Collects the sequence of raw fragments and nested blocks into one Appendable; only text
    // wrapped in format.raw skips escaping.
    _display_ {


// Each for/yield produces a sequence of fragments, so an empty change list leaves the tbody with
// no rows. An empty host list is handled explicitly and shows "None" instead of an empty ul.
Seq[Any](format.raw/*1.169*/("""

"""),_display_(/*4.2*/main("Confirm", loggedIn=true)/*4.38*/ {_display_(Seq[Any](format.raw/*4.40*/("""
    """),format.raw/*5.5*/("""<div class="row">
        <div class="col-md-12">
            <h4>Confirm Deployment</h4>
            <h5>"""),_display_(/*8.18*/stage/*8.23*/.getEnvironment.getName),format.raw/*8.46*/(""" """),_display_(/*8.48*/stage/*8.53*/.getName),format.raw/*8.61*/("""</h5>
        </div>
    </div>
    <div class="row">
        <div class="col-md-6">
            <h5>Packages</h5>
            <table class="table table-hover">
                <thead>
                    <tr>
                        <th>Package</th>
                        <th>Current Version</th>
                        <th>New Version</th>
                        <th>Change</th>
                        <th>Conflicts</th>
                    </tr>
                </thead>
                <tbody>
                """),_display_(/*25.18*/for(change <- description.getDeploymentDiff.getChangeList) yield /*25.75*/ {_display_(Seq[Any](format.raw/*25.77*/("""
                    """),format.raw/*26.21*/("""<tr>
                        <td>"""),_display_(/*27.30*/change/*27.36*/.getName),format.raw/*27.44*/("""</td>
                        <td>"""),_display_(/*28.30*/change/*28.36*/.getOldVersion.orElse("")),format.raw/*28.61*/("""</td>
                        <td>"""),_display_(/*29.30*/change/*29.36*/.getNewVersion.orElse("")),format.raw/*29.61*/("""</td>
                        <td>
                            """),_display_(/*31.30*/if(change.isNew)/*31.46*/{_display_(Seq[Any](format.raw/*31.47*/("""
                                """),format.raw/*32.33*/("""<span class="label label-success">New</span>
                            """)))}),format.raw/*33.30*/("""
                            """),_display_(/*34.30*/if(change.isDeleted)/*34.50*/{_display_(Seq[Any](format.raw/*34.51*/("""
                                """),format.raw/*35.33*/("""<span class="label label-danger">Removed</span>
                            """)))}),format.raw/*36.30*/("""
                            """),_display_(/*37.30*/if(change.isUpdated)/*37.50*/{_display_(Seq[Any](format.raw/*37.51*/("""
                                """),format.raw/*38.33*/("""<span class="label label-warning">Modified</span>
                            """)))}),format.raw/*39.30*/("""
                        """),format.raw/*40.25*/("""</td>
                        <td>
                            """),_display_(/*42.30*/if(packageConflicts.packageHasConflicts(change.getName))/*42.86*/ {_display_(Seq[Any](format.raw/*42.88*/("""
                                """),format.raw/*43.33*/("""<span class="label label-danger">Yes</span>
                            """)))}/*44.31*/else/*44.36*/{_display_(Seq[Any](format.raw/*44.37*/("""
                                """),format.raw/*45.33*/("""<span class="label label-success">No</span>
                            """)))}),format.raw/*46.30*/("""
                        """),format.raw/*47.25*/("""</td>
                    </tr>
                """)))}),format.raw/*49.18*/("""
                """),format.raw/*50.17*/("""</tbody>
            </table>
        </div>
    </div>
    <div class="row">
        <div class="col-md-12">
            <h5>Hosts</h5>
            """),_display_(/*57.14*/if(description.getHosts.isEmpty)/*57.46*/ {_display_(Seq[Any](format.raw/*57.48*/("""
                """),format.raw/*58.17*/("""<p class="italics">None</p>
            """)))}/*59.15*/else/*59.20*/{_display_(Seq[Any](format.raw/*59.21*/("""
                """),format.raw/*60.17*/("""<ul>
                """),_display_(/*61.18*/for(host <- description.getHosts) yield /*61.51*/ {_display_(Seq[Any](format.raw/*61.53*/("""
                    """),format.raw/*62.21*/("""<li>"""),_display_(/*62.26*/host/*62.30*/.getName),format.raw/*62.38*/("""</li>
                """)))}),format.raw/*63.18*/("""
                """),format.raw/*64.17*/("""</ul>
            """)))}),format.raw/*65.14*/("""
            """),_display_(/*66.14*/form(controllers.routes.Stage.confirmDeploy(stage.getEnvironment.getName, stage.getName, manifestHistory.getId, manifest.getId))/*66.169*/ {_display_(Seq[Any](format.raw/*66.171*/("""
                """),_display_(/*67.18*/if(packageConflicts.hasConflicts)/*67.51*/ {_display_(Seq[Any](format.raw/*67.53*/("""
                    """),format.raw/*68.21*/("""<button class="btn" disabled="disabled">Confirm</button>
                """)))}/*69.19*/else/*69.24*/{_display_(Seq[Any](format.raw/*69.25*/("""
                    """),format.raw/*70.21*/("""<input type="submit" class="btn btn-primary" value="Confirm">
                """)))}),format.raw/*71.18*/("""
            """)))}),format.raw/*72.14*/("""
        """),format.raw/*73.9*/("""</div>
    </div>
""")))}),format.raw/*75.2*/("""
"""))}
  }

  // Generic Template5 entry point; it passes its arguments unchanged and in the same order to
  // apply.
  def render(stage:Stage,manifestHistory:ManifestHistory,manifest:Manifest,description:DeploymentDescription,packageConflicts:ConflictedPackages): play.twirl.api.HtmlFormat.Appendable = apply(stage,manifestHistory,manifest,description,packageConflicts)

  // Exposes the template as a five-argument function value for callers that need a function rather
  // than the object; each call goes straight to apply.
  def f:((Stage,ManifestHistory,Manifest,DeploymentDescription,ConflictedPackages) => play.twirl.api.HtmlFormat.Appendable) = (stage,manifestHistory,manifest,description,packageConflicts) => apply(stage,manifestHistory,manifest,description,packageConflicts)

  // Returns this singleton template object itself, typed as its own singleton type.
  def ref: this.type = this

}
