/*
 * Renders the common HTML layout around a page's body. apply takes the title and the logged-in
 * flag, then the body as a second parameter list so callers can pass it as a block, as newBundle
 * and newHostclass do. render and f expose the same call in the forms Play's template interfaces
 * use.
 */
package views.html

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import controllers.routes
import play.core.j.PlayMagicForJava._
import play.mvc.Http.Context.Implicit._

/**
 * The page shell of every page: Bootstrap, jQuery and Knockout in the head, the nav bar (with the
 * log-out link when loggedIn), the flash messages success and error, then the content.
 */
object main extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template3[String,Boolean,Html,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * The flash is read from the current request's context, which the Http.Context implicit import
   * supplies.
   */
  def apply(title: String, loggedIn: Boolean)(content: Html):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {

// Text in format.raw is written verbatim. Strings such as the title and the flash texts pass
// through _display_, which HTML-escapes them, while content is already Html and goes in as is.
Seq[Any](format.raw("""<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>"""),_display_(title),format.raw("""</title>
    <link rel="stylesheet" href=""""),_display_(routes.Assets.at("lib/bootstrap/css/bootstrap.min.css")),format.raw("""">
    <link rel="stylesheet" href=""""),_display_(routes.Assets.at("stylesheets/main.css")),format.raw("""">
    <script src=""""),_display_(routes.Assets.at("lib/jquery/jquery.min.js")),format.raw("""" type="text/javascript"></script>
    <script src=""""),_display_(routes.Assets.at("lib/knockout/knockout.js")),format.raw("""" type="text/javascript"></script>
</head>
<body>
<nav class="navbar navbar-default">
    <div class="container">
        <ul class="nav navbar-nav">
            <li><a href=""""),_display_(routes.Application.main()),format.raw("""">Home</a></li>
            <li><a href=""""),_display_(routes.Admin.index()),format.raw("""">Admin</a></li>
        </ul>
        """),_display_(if(loggedIn) {_display_(Seq[Any](format.raw("""
        <ul class="nav navbar-nav navbar-right">
            <li><a href=""""),_display_(routes.Authentication.logout()),format.raw("""">Log out</a></li>
        </ul>
        """)))}),format.raw("""
    </div>
</nav>
<div class="container">
    """),_display_(if(flash.containsKey("success")) {_display_(Seq[Any](format.raw("""
    <div class="alert alert-success">"""),_display_(flash.get("success")),format.raw("""</div>
    """)))}),format.raw("""
    """),_display_(if(flash.containsKey("error")) {_display_(Seq[Any](format.raw("""
    <div class="alert alert-danger">"""),_display_(flash.get("error")),format.raw("""</div>
    """)))}),format.raw("""
    """),_display_(content),format.raw("""
</div>
</body>
</html>
"""))
      }
    }
  }

  // render takes all three arguments in one list for Template3 and gives the same result as apply.
  def render(title:String,loggedIn:Boolean,content:Html): play.twirl.api.HtmlFormat.Appendable = apply(title,loggedIn)(content)

  // f gives the same template as a curried function: title and flag first, then content.
  def f:((String,Boolean) => (Html) => play.twirl.api.HtmlFormat.Appendable) = (title,loggedIn) => (content) => apply(title,loggedIn)(content)

  def ref: this.type = this

}
