package controllers

import java.io.{BufferedReader, InputStreamReader}

import com.typesafe.config.ConfigRenderOptions
import io.ebean.{Ebean, TransactionCallbackAdapter}
import models.{DeploymentState, HostDeployment, Manifest, ManifestHistory}
import org.joda.time.DateTime

import scala.collection.JavaConverters._
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.{Future, blocking}

/**
 * Runs deployments in the background, host by host: each host's agent is the deploy.command
 * setting, run with the host name and then name=version for each package of the release.
 */
object Deployer {

  /**
   * Finishes the stage's current release (null when it has none), starts the given one on the
   * stage with the stage's merged config, and deploys it.
   */
  def deploy(stage: models.Stage, current: ManifestHistory, manifest: Manifest): models.Deployment = {
    val now = DateTime.now
    if (current != null) {
      current.setFinish(now)
      current.update()
    }
    val history = new ManifestHistory
    history.setStage(stage)
    history.setManifest(manifest)
    history.setStart(now)
    history.setConfig(stage.getMergedConfig.root.render(ConfigRenderOptions.concise))
    history.save()
    start(history)
  }

  /**
   * Saves a new deployment of the history with a NOT_STARTED state for each host of its stage,
   * and runs it once saved: after the current transaction commits, when there is one.
   */
  def start(history: ManifestHistory): models.Deployment = {
    val deployment = new models.Deployment
    deployment.setManifestHistory(history)
    deployment.setLog("")
    deployment.save()
    for (host <- history.getStage.getHosts.asScala) {
      val state = new HostDeployment
      state.setHost(host)
      state.setDeployment(deployment)
      state.setState(DeploymentState.NOT_STARTED)
      state.save()
    }
    val command = config.getString("deploy.command").split("\\s+").toSeq
    val id = deployment.getId
    Option(Ebean.currentTransaction) match {
      case Some(transaction) => transaction.register(new TransactionCallbackAdapter {
        override def postCommit(): Unit = run(id, command)
      })
      case None => run(id, command)
    }
    deployment
  }

  private def run(id: Long, command: Seq[String]): Future[Unit] = Future(blocking {
    val deployment = models.Deployment.getById(id)
    val packages = deployment.getManifestHistory.getManifest.getPackages.asScala.map(p => p.getPkg.getName + "=" + p.getVersion)
    for (state <- deployment.getHostStates.asScala) {
      val host = state.getHost.getName
      def log(line: String): Unit = {
        deployment.setLog(deployment.getLog + host + ": " + line + "\n")
        deployment.update()
      }
      state.setState(DeploymentState.RUNNING)
      state.setStarted(DateTime.now)
      state.setHeartbeat(DateTime.now)
      state.update()
      try {
        val process = new ProcessBuilder((command ++ (host +: packages)).asJava).redirectErrorStream(true).start()
        val output = new BufferedReader(new InputStreamReader(process.getInputStream))
        Iterator.continually(output.readLine).takeWhile(_ != null).foreach { line =>
          log(line)
          state.setHeartbeat(DateTime.now)
          state.update()
        }
        val exitCode = process.waitFor()
        if (exitCode == 0) {
          state.setState(DeploymentState.SUCCEEDED)
        } else {
          state.setState(DeploymentState.FAILED)
          state.setStateDetail("exit code " + exitCode)
        }
      } catch {
        case e: Exception =>
          state.setState(DeploymentState.FAILED)
          state.setStateDetail(e.getMessage)
      }
      if (state.getState == DeploymentState.FAILED) log(state.getStateDetail)
      state.setFinished(DateTime.now)
      state.update()
    }
  })
}
