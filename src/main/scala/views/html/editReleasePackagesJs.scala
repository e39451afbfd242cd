/*
 * Renders a JavaScript block that sets up a Knockout page model for editing a manifest's list of
 * packages. Each manifest package becomes a `new Package(name, version)` call in a JavaScript
 * array literal, with both strings passed through jsString. PageVM wraps that array in an
 * observable array, lets the page add blank packages or remove one, and the script ends by
 * applying bindings. render and f both delegate to apply.
 */
package views.html

import play.twirl.api._
import play.twirl.api.TwirlFeatureImports._

import models.Manifest
import play.core.j.PlayMagicForJava._

object editReleasePackagesJs extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[Manifest,play.twirl.api.HtmlFormat.Appendable] {

  private def jsString(value: Any): String = {
    val sb = new StringBuilder("\"")
    // A null value becomes the text null.
    String.valueOf(value).foreach {
      case '"' => sb.append('\\').append('"')
      case '\\' => sb.append('\\').append('\\')
      // The joined array is inserted with Html, so nothing else escapes it; encoding < > & keeps a
      // value from closing the script, and U+2028/U+2029 are escaped because older JavaScript
      // rejects them inside string literals.
      case c if c < ' ' || c == '<' || c == '>' || c == '&' || c == '\'' || c.toInt == 0x2028 || c.toInt == 0x2029 =>
        sb.append('\\').append('u').append(f"${c.toInt}%04x")
      case c => sb.append(c)
    }
    sb.append('"').toString
  }

  /**
   * Packages are joined with ", ", so a manifest with no packages also yields an empty array.
   */
  def apply/*1.2*/(manifest: Manifest):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {

// A null manifest still defines initialPackages, as an empty array, so PageVM always has an array
// to wrap.
Seq[Any](format.raw("""

"""),_display_(/*3.2*/if(manifest != null)/*3.22*/ {_display_(Seq[Any](format.raw("""
    """),_display_(/*4.6*/defining(manifest.getPackages.map(p => s"""new Package(${jsString(p.getPkg.getName)}, ${jsString(p.getVersion)})""").mkString(", "))/*4.106*/ { initialPackages =>_display_(Seq[Any](format.raw("""
    """),format.raw("""var initialPackages = [ """),_display_(Html(initialPackages)),format.raw(""" """),format.raw("""];
    """)))}),format.raw("""
""")))}/*6.3*/else/*6.8*/{_display_(Seq[Any](format.raw("""
    """),format.raw("""var initialPackages = [ ];
""")))}),format.raw("""

"""),format.raw("""function Package(name, version) """),format.raw("""{"""),format.raw("""
    """),format.raw("""var self = this;
    self.version = ko.observable(version);
    self.packageName = ko.observable(name);
"""),format.raw("""}"""),format.raw("""

"""),format.raw("""function PageVM() """),format.raw("""{"""),format.raw("""
    """),format.raw("""var self = this;
    self.packages = ko.observableArray(initialPackages);

    self.addPackage = function () """),format.raw("""{"""),format.raw("""
        """),format.raw("""self.packages.push(new Package());
    """),format.raw("""}"""),format.raw(""";

    self.removePackage = function(t) """),format.raw("""{"""),format.raw("""
        """),format.raw("""var index = self.packages().indexOf(t)
        self.packages.splice(index, 1);
    """),format.raw("""}"""),format.raw(""";
"""),format.raw("""}"""),format.raw("""

"""),format.raw("""var pageVM = new PageVM();
ko.applyBindings(pageVM);


"""))
      }
  }

  def render(manifest:Manifest): play.twirl.api.HtmlFormat.Appendable = apply(manifest)

  def f:((Manifest) => play.twirl.api.HtmlFormat.Appendable) = (manifest) => apply(manifest)

  def ref: this.type = this

}
