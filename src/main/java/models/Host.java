/*
 * Maps a host row with an auto-assigned numeric key, a name the table keeps unique and a
 * many-to-one link to a Hostclass, and offers static lookups by exact name, by id and by
 * case-insensitive substring. The public getters and setters delegate to intercepting accessors,
 * which call an EntityBeanIntercept with the property's index before each read or write.
 * Index-based field access and an identity cached on first use support the equals and hashCode
 * methods.
 */
package models;

import io.ebean.Finder;
import io.ebean.Model;
import io.ebean.bean.EntityBean;
import io.ebean.bean.EntityBeanIntercept;

import java.util.List;

import javax.annotation.Nullable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import play.core.enhancers.PropertiesEnhancer;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
@Entity
@Table(uniqueConstraints = @UniqueConstraint(columnNames="name"))
public class Host
  extends Model
  implements EntityBean
{
  /**
   * An id of 0 means no key has been assigned yet, and the identity logic below relies on that.
   */
  @Id
  @GeneratedValue(strategy=GenerationType.IDENTITY)
  private long id;
  
  @ManyToOne
  private Hostclass hostclass;
  
  public long getId()  {return _ebean_get_id();}
  public void setId(long value) {_ebean_set_id(value);}
    
    
    public Hostclass getHostclass()  {return _ebean_get_hostclass();}
    public void setHostclass(Hostclass value) {_ebean_set_hostclass(value);}
    
    
  
  public String getName()  {return _ebean_get_name();}
  public void setName(String value) {_ebean_set_name(value);}
  
  private String name;
  
  @Nullable
  public static Host getByName(String name) {
    return FINDER.query().where().eq("name", name).findOne();
  }
  
  public static Host getById(Long id) {
    return FINDER.query().where().eq("id", id).findOne();
  }
  
  /**
   * Wraps the query in percent signs, so "web" becomes the pattern "%web%" and matches any name
   * that contains it, in any letter case. A percent sign or underscore typed in the query still
   * acts as a wildcard, and at most limit rows come back.
   */
  public static List<Host> searchByPartialName(String query, int limit) {
    return FINDER.query().where().ilike("name", String.format("%%%s%%", query)).setMaxRows(limit).findList();
  }
  
  private static final Finder<Long, Host> FINDER = new Finder(Host.class);
  
  private static String _EBEAN_MARKER="models.Host";
  /**
   * The array positions set the indexes 0 to 2 that every accessor and switch below uses.
   * Reordering the array without renumbering those indexes would bind values to the wrong
   * property.
   */
  public static String[] _ebean_props = { "id", "name", "hostclass", };
  protected EntityBeanIntercept _ebean_intercept = new EntityBeanIntercept(this);
  protected transient Object _ebean_identity;
  
  public String _ebean_getMarker() { return _EBEAN_MARKER; }
  public String[] _ebean_getPropertyNames() { return _ebean_props; }
  public String _ebean_getPropertyName(int position) { return _ebean_props[position]; }
  
  public EntityBeanIntercept _ebean_getIntercept() { return this._ebean_intercept; }
  public void _ebean_setEmbeddedLoaded() {}
  public boolean _ebean_isEmbeddedNewOrDirty() { return false; }
  /**
   * Unlike _ebean_getIntercept, this recreates the intercept when the field is null instead of
   * returning null.
   */
  public EntityBeanIntercept _ebean_intercept() {
    if (this._ebean_intercept == null)
      this._ebean_intercept = new EntityBeanIntercept(this);
    return this._ebean_intercept;
  }
  
  public Object _ebean_newInstance() { return new Host(); }
  
  protected long _ebean_get_id() { this._ebean_intercept.preGetId();return this.id; }
  protected void _ebean_set_id(long newValue) { this._ebean_intercept.preSetter(false, 0, this.id, newValue); this.id = newValue; }
  protected long _ebean_getni_id() { return this.id; }
  /**
   * The setni variants write the field and mark the property loaded without calling preSetter, so
   * the change is not recorded as an edit.
   */
  protected void _ebean_setni_id(long newValue) { this.id = newValue;this._ebean_intercept.setLoadedProperty(0); }
  protected String _ebean_get_name() { this._ebean_intercept.preGetter(1);return this.name; }
  protected void _ebean_set_name(String newValue) { this._ebean_intercept.preSetter(true, 1, _ebean_get_name(), newValue);this.name = newValue; }
  protected String _ebean_getni_name() { return this.name; }
  protected void _ebean_setni_name(String newValue) { this.name = newValue;this._ebean_intercept.setLoadedProperty(1); }
  protected Hostclass _ebean_get_hostclass() { this._ebean_intercept.preGetter(2);return this.hostclass; }
  protected void _ebean_set_hostclass(Hostclass newValue) {  this._ebean_intercept.preSetter(true, 2, _ebean_get_hostclass(), newValue);this.hostclass = newValue; }
  protected Hostclass _ebean_getni_hostclass() { return this.hostclass; }
  protected void _ebean_setni_hostclass(Hostclass newValue) { this.hostclass = newValue;this._ebean_intercept.setLoadedProperty(2); }
  
  public Object _ebean_getField(int index) {
    switch (index) {
    case 0:  return Long.valueOf(this.id);
    case 1:  return this.name;
    case 2:  return this.hostclass;}
    throw new RuntimeException("Invalid index " + index);
  }
  
  public Object _ebean_getFieldIntercept(int index) {
    switch (index) {
    case 0:  return Long.valueOf(_ebean_get_id());
    case 1:  return _ebean_get_name();
    case 2:  return _ebean_get_hostclass();}
    throw new RuntimeException("Invalid index " + index);
  }
  
  /**
   * Casts the value to the property's type. A null or non-Long value at index 0 throws, a wrong
   * type at any other index throws, and an unknown index throws too.
   */
  public void _ebean_setField(int index, Object value) {
    switch (index) {
    case 0:  _ebean_setni_id(((Long)value).longValue());return;
    case 1:  _ebean_setni_name((String)value);return;
    case 2:  _ebean_setni_hostclass((Hostclass)value);return;}
    throw new RuntimeException("Invalid index " + index);
  }
  
  public void _ebean_setFieldIntercept(int index, Object value) {
    switch (index) {
    case 0:  _ebean_set_id(((Long)value).longValue());return;
    case 1:  _ebean_set_name((String)value);return;
    case 2:  _ebean_set_hostclass((Hostclass)value);return;}
    throw new RuntimeException("Invalid index " + index);
  }
  
  /**
   * Computed once under the object's lock and then kept. A nonzero id gives a boxed Long, and id 0
   * gives a fresh Object that equals only itself. A Host hashed while its id is 0 keeps that
   * Object even after its id becomes 5.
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
   * Two distinct Host objects loaded with id 7 are equal. An instance of a subclass never equals a
   * Host, because the classes must match exactly.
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
    return _ebean_getIdentity().equals(((Host)other)._ebean_getIdentity());
  }
  
  public int hashCode()
  {
    return _ebean_getIdentity().hashCode();
  }
}
