/*
 * Builds an HTML page inside the shared main layout, marked as logged in, that names a stage's
 * environment and the stage itself, then lists every package change in a deployment diff as a
 * table row. Each row shows the package name, its old and new versions, and a coloured label for
 * each change flag that holds. render and f both delegate to apply, so all three give the same
 * output.
 */
package views.html

import play.twirl.api.{BaseScalaTemplate, Format, HtmlFormat, Template2}
import play.core.j.PlayMagicForJava._
import models.{DeploymentDiff, Stage}

object deploymentDiff extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](HtmlFormat) with Template2[Stage,DeploymentDiff,HtmlFormat.Appendable] {

  /**
   * @param stage The current stage
   * @param diff The calculated differences
   */
  def apply(stage: Stage, diff: DeploymentDiff):HtmlFormat.Appendable = {
      // Joins the literal markup and the inserted values into one HTML fragment.
      _display_ {

// Everything here goes to main as its body block. Inserted values pass through _display_, which
// escapes them as HTML, while literal markup uses format.raw unescaped. A missing version falls
// back to "" through orElse, so a new package shows an empty Previous Version cell. The three flag
// checks are independent ifs: a row shows every label whose flag is true, and no label if none is
// true.
Seq[Any](format.raw("""
"""),_display_(main("Deployment diff",loggedIn = true)/*3.26*/ {_display_(Seq[Any](format.raw("""
    """),format.raw("""<h4>Diff</h4>
    <h5>"""),_display_(stage.getEnvironment.getName),format.raw(""" """),_display_(stage.getName),format.raw("""</h5>

    <div class="row">
        <div class="col-md-6">
            <h5>Packages</h5>
            <table class="table table-hover">
                <thead>
                    <tr><th>Package</th><th>Previous Version</th><th>New Version</th><th>Change</th></tr>
                </thead>
                <tbody>
                """),_display_(for(change <- diff.getChangeList) yield {_display_(Seq[Any](format.raw("""
                    """),format.raw("""<tr>
                        <td>"""),_display_(change.getName),format.raw("""</td>
                        <td>"""),_display_(change.getOldVersion.orElse("")),format.raw("""</td>
                        <td>"""),_display_(change.getNewVersion.orElse("")),format.raw("""</td>
                        <td>
                            """),_display_(if(change.isNew)/*24.30*/ {_display_(Seq[Any](format.raw("""
                                """),format.raw("""<span class="label label-success">New</span>
                            """)))}),format.raw("""
                            """),_display_(if(change.isDeleted)/*26.30*/ {_display_(Seq[Any](format.raw("""
                                """),format.raw("""<span class="label label-danger">Removed</span>
                            """)))}),format.raw("""
                            """),_display_(if(change.isUpdated)/*28.30*/ {_display_(Seq[Any](format.raw("""
                                """),format.raw("""<span class="label label-warning">Modified</span>
                            """)))}),format.raw("""
                        """),format.raw("""</td>
                    </tr>
                """)))}),format.raw("""
                """),format.raw("""</tbody>
            </table>
        </div>
    </div>
""")))}),format.raw("""
"""))
      }
  }

  // Same output as apply, under the name render.
  def render(stage:Stage,diff:DeploymentDiff): HtmlFormat.Appendable = apply(stage,diff)

  // Gives apply as a two-argument function value, for code that needs the page renderer as a
  // function.
  def f:((Stage,DeploymentDiff) => HtmlFormat.Appendable) = (stage,diff) => apply(stage,diff)

  def ref: this.type = this

}
