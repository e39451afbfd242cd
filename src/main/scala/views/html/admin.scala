/*
 * Renders the admin page, a Twirl template with no parameters. It puts a single link to
 * /admin/refreshPackages inside the shared main layout, with the title "Admin" and the flag true.
 * apply builds the markup, and render and f only forward to it.
 */
package views.html

import play.twirl.api.TwirlFeatureImports._
import play.twirl.api.TwirlHelperImports._
import play.twirl.api.BaseScalaTemplate
import play.twirl.api.Format
import play.mvc.Http.Context.Implicit._
import play.core.j.PlayMagicForJava._

object admin extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template0[play.twirl.api.HtmlFormat.Appendable] {

  def apply():play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {


Seq[Any](format.raw("""
"""),_display_(main("Admin", true) {_display_(Seq[Any](format.raw("""
    """),format.raw("""<div><a href="/admin/refreshPackages">Refresh Packages</a></div>
""")))}),format.raw("""
"""))
      }
    }
  }

  // render takes no arguments, so every call yields the same markup.
  def render(): play.twirl.api.HtmlFormat.Appendable = apply()

  def f:(() => play.twirl.api.HtmlFormat.Appendable) = () => apply()

  def ref: this.type = this

}
