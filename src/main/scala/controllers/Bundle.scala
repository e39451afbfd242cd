/*
 * Shows the new-bundle form and creates bundles. A blank or already used name rerenders the form
 * with 400 and the error under the name field. Otherwise the bundle is saved and the home page
 * shows a success flash.
 */
package controllers

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Bundle extends Controller {
  def newBundle(): Result = ok(views.html.newBundle(formFactory.form()))

  def create(): Result = {
    val form = formFactory.form().bindFromRequest()
    val name = form.get("name")
    if (name == null || name.isEmpty) badRequest(views.html.newBundle(form.withError("name", "Name is required")))
    else if (models.Bundle.getByName(name) != null) badRequest(views.html.newBundle(form.withError("name", s"Bundle $name already exists")))
    else {
      val bundle = new models.Bundle; bundle.setName(name); bundle.save()
      Controller.flash("success", s"Bundle $name created")
      redirect(routes.Application.main())
    }
  }
}
