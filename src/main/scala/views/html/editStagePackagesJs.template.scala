/*
 * Renders a JavaScript snippet that seeds a Knockout view model with the given manifest's packages
 * and binds it to the page. Each package name and version, and the manifest's environment name,
 * passes through jsString before it is placed inside a JS string literal. Changing the view
 * model's manifestId to a defined value sends an ajax release-preview request for that environment
 * and the new id.
 */
package views.html

import play.twirl.api.TwirlFeatureImports._
import play.twirl.api.BaseScalaTemplate
import play.twirl.api.Format
import play.twirl.api.Html
import models._
import play.core.j.PlayMagicForJava._

object editStagePackagesJs extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[Manifest,play.twirl.api.HtmlFormat.Appendable] {

  def apply/*1.2*/(manifest: Manifest):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {

// The defining block joins one constructor call per package, so packages foo 1.0 and bar 2 give
// new Package("foo", "1.0"), new Package("bar", "2"). Wrapping that string and the environment
// name in Html stops HtmlFormat from escaping the quotes; jsString has already escaped their
// contents for JavaScript.
Seq[Any](format.raw/*1.22*/("""

"""),_display_(/*8.2*/defining(manifest.getPackages.map(p => s"""new Package("${jsString(p.getPkg.getName)}", "${jsString(p.getVersion)}")""").mkString(", "))/*8.147*/ { initialPackages =>_display_(Seq[Any](format.raw/*8.168*/("""
"""),format.raw/*9.1*/("""var initialPackages = [ """),_display_(/*9.26*/Html(initialPackages)),format.raw/*9.46*/(""" """),format.raw/*9.47*/("""];
""")))}),format.raw/*10.2*/("""



"""),format.raw/*14.1*/("""function Package(name, version) """),format.raw/*14.33*/("""{"""),format.raw/*14.34*/("""
    """),format.raw/*15.5*/("""var self = this;
    self.version = ko.observable(version);
    self.packageName = ko.observable(name);
"""),format.raw/*18.1*/("""}"""),format.raw/*18.2*/("""

"""),format.raw/*20.1*/("""function PageVM() """),format.raw/*20.19*/("""{"""),format.raw/*20.20*/("""
    """),format.raw/*21.5*/("""var self = this;

    self.existingPackages = ko.observableArray(initialPackages);

    self.manifestPackages = ko.observableArray();

    self.manifestId = ko.observable();

    self.manifestId.subscribe(function(newVal) """),format.raw/*29.48*/("""{"""),format.raw/*29.49*/("""
      """),format.raw/*30.7*/("""if (newVal === undefined) """),format.raw/*30.33*/("""{"""),format.raw/*30.34*/("""
        """),format.raw/*31.9*/("""return;
      """),format.raw/*32.7*/("""}"""),format.raw/*32.8*/("""
      """),format.raw/*33.7*/("""console.log("newVal", newVal);
      $.ajax(jsRoutes.controllers.Api.getReleasePreview(""""),_display_(/*34.58*/Html(jsString(manifest/*34.66*/.getEnvironment.getName))),format.raw/*34.89*/("""", newVal))
        .done(function(val) """),format.raw/*35.29*/("""{"""),format.raw/*35.30*/("""
            """),format.raw/*36.13*/("""console.log("done. val=", val);
            """),format.raw/*37.13*/("""}"""),format.raw/*37.14*/(""");
    """),format.raw/*38.5*/("""}"""),format.raw/*38.6*/(""");

    self.packageDiffs = ko.computed(function() """),format.raw/*40.47*/("""{"""),format.raw/*40.48*/("""
      """),format.raw/*41.7*/("""console.log("Computing package diffs");
      console.log("manifestId", self.manifestId());
      return [];
    """),format.raw/*44.5*/("""}"""),format.raw/*44.6*/(""");
"""),format.raw/*45.1*/("""}"""),format.raw/*45.2*/("""

"""),format.raw/*47.1*/("""var pageVM = new PageVM();
ko.applyBindings(pageVM);
"""))
      }
    }
  }

  // Delegates to apply, so render and apply produce the same output.
  def render(manifest:Manifest): play.twirl.api.HtmlFormat.Appendable = apply(manifest)

  // Exposes apply as a function value taking a Manifest.
  def f:((Manifest) => play.twirl.api.HtmlFormat.Appendable) = (manifest) => apply(manifest)

  // Returns this object itself, typed as its singleton type.
  def ref: this.type = this

  // Builds the text with string interpolation, so a null value becomes "null". It then applies
  // Twirl's JavaScript escaping, so a quote or backslash in the value cannot end the surrounding
  // literal.
  private def jsString(value: Any): String = play.twirl.api.JavaScriptFormat.escape(s"$value").body

}
