/*
 * Maps one host's part in a deployment: an auto-assigned key, many-to-one links to a Host and a
 * Deployment, a DeploymentState with a free-text detail, and three Joda DateTime values for
 * heartbeat, start and finish. It declares no queries. Its logic is per-property interception,
 * index-based field access and identity. Every public accessor delegates to an intercepting
 * accessor that calls the shared EntityBeanIntercept with the property's index. equals and
 * hashCode rest on an identity that is fixed at first use.
 */
package models;

import io.ebean.Model;
import io.ebean.bean.EntityBean;
import io.ebean.bean.EntityBeanIntercept;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.joda.time.DateTime;

import play.core.enhancers.PropertiesEnhancer;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
@Entity
public class HostDeployment
  extends Model
  implements EntityBean
{
  /**
   * Zero until a key is assigned; _ebean_getIdentity treats 0 as unsaved.
   */
  @Id
  @GeneratedValue(strategy=GenerationType.IDENTITY)
  private long id;
  
  @ManyToOne
  private Host host;
  
  /**
   * The public accessors appear in name order. Each one wraps the intercepting accessor for its
   * own property, so none touches a field directly and every read or write reaches the intercept.
   */
  public Deployment getDeployment()  {return _ebean_get_deployment();}
  public void setDeployment(Deployment value) {_ebean_set_deployment(value);}
    
    
    public DateTime getFinished()  {return _ebean_get_finished();}
    public void setFinished(DateTime value) {_ebean_set_finished(value);}
    
    
    public DateTime getHeartbeat()  {return _ebean_get_heartbeat();}
    public void setHeartbeat(DateTime value) {_ebean_set_heartbeat(value);}
    
    
    public Host getHost()  {return _ebean_get_host();}
    public void setHost(Host value) {_ebean_set_host(value);}
    
    
    public long getId()  {return _ebean_get_id();}
    public void setId(long value) {_ebean_set_id(value);}
    
    
    public DateTime getStarted()  {return _ebean_get_started();}
    public void setStarted(DateTime value) {_ebean_set_started(value);}
    
    
    public DeploymentState getState()  {return _ebean_get_state();}
    public void setState(DeploymentState value) {_ebean_set_state(value);}
    
    
    public String getStateDetail()  {return _ebean_get_stateDetail();}
    public void setStateDetail(String value) {_ebean_set_stateDetail(value);}
    
    
  
  /**
   * Deployment is property 2 even though it is declared after the accessors; only the order of
   * _ebean_props sets the indexes.
   */
  @ManyToOne
  private Deployment deployment;
  
  /**
   * State and stateDetail are independent columns, and nothing in this class keeps the detail in
   * step with the state.
   */
  private DeploymentState state;
  
  private String stateDetail;
  
  private DateTime heartbeat;
  
  /**
   * This class checks no ordering between started, finished and heartbeat. Any of them may be null
   * or set in any order.
   */
  private DateTime started;
  private DateTime finished;
  private static String _EBEAN_MARKER="models.HostDeployment";
  /**
   * The positions fix the indexes: id 0, host 1, deployment 2, state 3, stateDetail 4, heartbeat
   * 5, started 6, finished 7. Every switch and every preGetter, preSetter and setLoadedProperty
   * call uses these numbers, so they must change together.
   */
  public static String[] _ebean_props = { "id", "host", "deployment", "state", "stateDetail", "heartbeat", "started", "finished", };
  /**
   * Created per instance. The property hooks in every accessor below call it without a null check.
   */
  protected EntityBeanIntercept _ebean_intercept = new EntityBeanIntercept(this);
  protected transient Object _ebean_identity;
  
  public String _ebean_getMarker() { return _EBEAN_MARKER; }
  public String[] _ebean_getPropertyNames() { return _ebean_props; }
  public String _ebean_getPropertyName(int position) { return _ebean_props[position]; }
  
  public EntityBeanIntercept _ebean_getIntercept() { return this._ebean_intercept; }
  public void _ebean_setEmbeddedLoaded() {}
  public boolean _ebean_isEmbeddedNewOrDirty() { return false; }
  /**
   * Recreates the intercept if the field has become null, whereas _ebean_getIntercept returns it
   * unchanged.
   */
  public EntityBeanIntercept _ebean_intercept() {
    if (this._ebean_intercept == null)
      this._ebean_intercept = new EntityBeanIntercept(this);
    return this._ebean_intercept;
  }
  
  /**
   * Returns a blank instance with every field at its default and id 0.
   */
  public Object _ebean_newInstance() { return new HostDeployment(); }
  
  /**
   * Reading the id calls preGetId, a separate hook from the indexed preGetter that the other
   * properties use.
   */
  protected long _ebean_get_id() { this._ebean_intercept.preGetId();return this.id; }
  /**
   * Passes false as the first flag and reads the old value straight from the field. The other
   * setters pass true and fetch the old value through their intercepting getter, which runs
   * preGetter first.
   */
  protected void _ebean_set_id(long newValue) { this._ebean_intercept.preSetter(false, 0, this.id, newValue); this.id = newValue; }
  protected long _ebean_getni_id() { return this.id; }
  /**
   * The setni pairs bypass preSetter. getni returns the raw field, and setni writes it and marks
   * the index loaded, so the value is not recorded as changed.
   */
  protected void _ebean_setni_id(long newValue) { this.id = newValue;this._ebean_intercept.setLoadedProperty(0); }
  protected Host _ebean_get_host() { this._ebean_intercept.preGetter(1);return this.host; }
  /**
   * Example: setting host on a fresh row first calls _ebean_get_host, which runs preGetter(1). It
   * then calls preSetter with the old null and the new Host before assigning the field.
   */
  protected void _ebean_set_host(Host newValue) {  this._ebean_intercept.preSetter(true, 1, _ebean_get_host(), newValue);this.host = newValue; }
  protected Host _ebean_getni_host() { return this.host; }
  protected void _ebean_setni_host(Host newValue) { this.host = newValue;this._ebean_intercept.setLoadedProperty(1); }
  protected Deployment _ebean_get_deployment() { this._ebean_intercept.preGetter(2);return this.deployment; }
  protected void _ebean_set_deployment(Deployment newValue) {  this._ebean_intercept.preSetter(true, 2, _ebean_get_deployment(), newValue);this.deployment = newValue; }
  protected Deployment _ebean_getni_deployment() { return this.deployment; }
  protected void _ebean_setni_deployment(Deployment newValue) { this.deployment = newValue;this._ebean_intercept.setLoadedProperty(2); }
  protected DeploymentState _ebean_get_state() { this._ebean_intercept.preGetter(3);return this.state; }
  protected void _ebean_set_state(DeploymentState newValue) {  this._ebean_intercept.preSetter(true, 3, _ebean_get_state(), newValue);this.state = newValue; }
  protected DeploymentState _ebean_getni_state() { return this.state; }
  protected void _ebean_setni_state(DeploymentState newValue) { this.state = newValue;this._ebean_intercept.setLoadedProperty(3); }
  protected String _ebean_get_stateDetail() { this._ebean_intercept.preGetter(4);return this.stateDetail; }
  protected void _ebean_set_stateDetail(String newValue) {  this._ebean_intercept.preSetter(true, 4, _ebean_get_stateDetail(), newValue);this.stateDetail = newValue; }
  protected String _ebean_getni_stateDetail() { return this.stateDetail; }
  protected void _ebean_setni_stateDetail(String newValue) { this.stateDetail = newValue;this._ebean_intercept.setLoadedProperty(4); }
  protected DateTime _ebean_get_heartbeat() { this._ebean_intercept.preGetter(5);return this.heartbeat; }
  protected void _ebean_set_heartbeat(DateTime newValue) {  this._ebean_intercept.preSetter(true, 5, _ebean_get_heartbeat(), newValue);this.heartbeat = newValue; }
  protected DateTime _ebean_getni_heartbeat() { return this.heartbeat; }
  protected void _ebean_setni_heartbeat(DateTime newValue) { this.heartbeat = newValue;this._ebean_intercept.setLoadedProperty(5); }
  protected DateTime _ebean_get_started() { this._ebean_intercept.preGetter(6);return this.started; }
  protected void _ebean_set_started(DateTime newValue) {  this._ebean_intercept.preSetter(true, 6, _ebean_get_started(), newValue);this.started = newValue; }
  protected DateTime _ebean_getni_started() { return this.started; }
  protected void _ebean_setni_started(DateTime newValue) { this.started = newValue;this._ebean_intercept.setLoadedProperty(6); }
  protected DateTime _ebean_get_finished() { this._ebean_intercept.preGetter(7);return this.finished; }
  protected void _ebean_set_finished(DateTime newValue) {  this._ebean_intercept.preSetter(true, 7, _ebean_get_finished(), newValue);this.finished = newValue; }
  protected DateTime _ebean_getni_finished() { return this.finished; }
  protected void _ebean_setni_finished(DateTime newValue) { this.finished = newValue;this._ebean_intercept.setLoadedProperty(7); }
  
  /**
   * Returns the raw field for an index, with id boxed as a Long; indexes outside 0 to 7 throw.
   */
  public Object _ebean_getField(int index) {
    switch (index) {
    case 0:  return Long.valueOf(this.id);
    case 1:  return this.host;
    case 2:  return this.deployment;
    case 3:  return this.state;
    case 4:  return this.stateDetail;
    case 5:  return this.heartbeat;
    case 6:  return this.started;
    case 7:  return this.finished;}
    throw new RuntimeException("Invalid index " + index);
  }
  
  /**
   * Uses the same mapping, but each read goes through the intercepting getter and its hook.
   */
  public Object _ebean_getFieldIntercept(int index) {
    switch (index) {
    case 0:  return Long.valueOf(_ebean_get_id());
    case 1:  return _ebean_get_host();
    case 2:  return _ebean_get_deployment();
    case 3:  return _ebean_get_state();
    case 4:  return _ebean_get_stateDetail();
    case 5:  return _ebean_get_heartbeat();
    case 6:  return _ebean_get_started();
    case 7:  return _ebean_get_finished();}
    throw new RuntimeException("Invalid index " + index);
  }
  
  /**
   * Each case casts the Object to its property's type before a setni call, so the write marks the
   * property loaded without change tracking. A null at index 0 fails when unboxed, and a wrong
   * type fails the cast.
   */
  public void _ebean_setField(int index, Object value) {
    switch (index) {
    case 0:  _ebean_setni_id(((Long)value).longValue());return;
    case 1:  _ebean_setni_host((Host)value);return;
    case 2:  _ebean_setni_deployment((Deployment)value);return;
    case 3:  _ebean_setni_state((DeploymentState)value);return;
    case 4:  _ebean_setni_stateDetail((String)value);return;
    case 5:  _ebean_setni_heartbeat((DateTime)value);return;
    case 6:  _ebean_setni_started((DateTime)value);return;
    case 7:  _ebean_setni_finished((DateTime)value);return;}
    throw new RuntimeException("Invalid index " + index);
  }
  
  /**
   * Uses the same casts but routes them through the intercepting setters, so each write reaches
   * preSetter together with the old value.
   */
  public void _ebean_setFieldIntercept(int index, Object value) {
    switch (index) {
    case 0:  _ebean_set_id(((Long)value).longValue());return;
    case 1:  _ebean_set_host((Host)value);return;
    case 2:  _ebean_set_deployment((Deployment)value);return;
    case 3:  _ebean_set_state((DeploymentState)value);return;
    case 4:  _ebean_set_stateDetail((String)value);return;
    case 5:  _ebean_set_heartbeat((DateTime)value);return;
    case 6:  _ebean_set_started((DateTime)value);return;
    case 7:  _ebean_set_finished((DateTime)value);return;}
    throw new RuntimeException("Invalid index " + index);
  }
  
  /**
   * Fixed on the first call and cached under the object's lock. With id 42 the identity is Long
   * 42. With id 0 it is a new Object, and that Object stays even if the id is set later, which
   * keeps the hash stable.
   */
  private Object _ebean_getIdentity()
  {
    synchronized (this) {
      if (this._ebean_identity != null) {
        return this._ebean_identity;
      }
      if (_ebean_get_id() != 0L) {
        this._ebean_identity = Long.valueOf(_ebean_get_id());
      } else {
        this._ebean_identity = new Object();
      }
      return this._ebean_identity;
    }
  }
  
  /**
   * Objects of different classes, subclasses included, are never equal. Otherwise, two separately
   * loaded rows with the same nonzero id compare equal, while an unsaved row equals only itself.
   */
  public boolean equals(Object other)
  {
    if (other == null) {
      return false;
    }
    if (!getClass().equals(other.getClass())) {
      return false;
    }
    if (other == this) {
      return true;
    }
    return _ebean_getIdentity().equals(((HostDeployment)other)._ebean_getIdentity());
  }
  
  /**
   * Uses the same cached identity as equals, so the two always agree.
   */
  public int hashCode()
  {
    return _ebean_getIdentity().hashCode();
  }
}
