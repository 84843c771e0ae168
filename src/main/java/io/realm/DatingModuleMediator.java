/*
 * Routes Realm's type-generic persistence calls to the matching per-model proxy class for the five
 * models User, Message, MatchedUser, Conversation and Attachment. Most methods take a Class or an
 * object, compare its model class against the five in the same fixed order, and delegate to that
 * proxy's static method of the same purpose, throwing the missing-proxy exception when nothing
 * matches. Object-taking methods first unwrap a managed proxy to its superclass, so managed and
 * unmanaged instances reach the same branch. The only long-lived state is the unmodifiable
 * MODEL_CLASSES set, while newInstance fills the context from BaseRealm.objectContext around each
 * proxy construction and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;

import com.galbeto.im.model.Attachment;
import com.galbeto.im.model.Conversation;
import com.galbeto.im.model.MatchedUser;
import com.galbeto.im.model.Message;
import com.galbeto.im.model.User;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every override below repeats the same five-way type switch, so adding, removing or renaming a
 * model means changing MODEL_CLASSES and every branch chain here together, or the affected calls
 * fall through to the missing-proxy exception.
 */
@RealmModule
class DatingModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of models this mediator serves; it is built once when the class loads and is
     * never changed afterwards.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 5 matches the five models added below; HashSet keeps no order, so the
        // order of these adds has no effect.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(5);
        modelClasses.add(User.class);
        modelClasses.add(Message.class);
        modelClasses.add(MatchedUser.class);
        modelClasses.add(Conversation.class);
        modelClasses.add(Attachment.class);
        // Wrapping it unmodifiable lets getModelClasses return this one instance to every caller
        // without any caller being able to add or remove a model.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new HashMap on every call, pairing each model with the schema its proxy expects, so
     * a caller that edits the returned map does not affect later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(User.class, com_galbeto_im_model_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Message.class, com_galbeto_im_model_MessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MatchedUser.class, com_galbeto_im_model_MatchedUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Conversation.class, com_galbeto_im_model_ConversationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Attachment.class, com_galbeto_im_model_AttachmentRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * checkClass runs before any comparison; a class that passes it but is not one of the five
     * still ends in the missing-proxy exception at the bottom.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(User.class)) {
            return com_galbeto_im_model_UserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Message.class)) {
            return com_galbeto_im_model_MessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MatchedUser.class)) {
            return com_galbeto_im_model_MatchedUserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Conversation.class)) {
            return com_galbeto_im_model_ConversationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Attachment.class)) {
            return com_galbeto_im_model_AttachmentRealmProxy.createColumnInfo(schemaInfo);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The returned bare names are exactly the strings getClazzImpl matches, so the two methods
     * must stay inverse: Conversation.class gives "Conversation", and "Conversation" gives
     * Conversation.class back.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(User.class)) {
            return "User";
        }
        if (clazz.equals(Message.class)) {
            return "Message";
        }
        if (clazz.equals(MatchedUser.class)) {
            return "MatchedUser";
        }
        if (clazz.equals(Conversation.class)) {
            return "Conversation";
        }
        if (clazz.equals(Attachment.class)) {
            return "Attachment";
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Matching uses String.equals, so it is exact and case-sensitive; for example "user" or
     * "com.galbeto.im.model.User" both fall through to the missing-proxy exception.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        if (className.equals("User")) {
            return User.class;
        }
        if (className.equals("Message")) {
            return Message.class;
        }
        if (className.equals("MatchedUser")) {
            return MatchedUser.class;
        }
        if (className.equals("Conversation")) {
            return Conversation.class;
        }
        if (className.equals("Attachment")) {
            return Attachment.class;
        }
        throw getMissingProxyClassException(className);
    }

    /**
     * Uses isAssignableFrom rather than equals, so a proxy subclass of a listed model also answers
     * true. MatchedUser is not listed, so MatchedUser.class, and any class outside the five,
     * returns false instead of throwing as most other methods do.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return User.class.isAssignableFrom(clazz)
                || Message.class.isAssignableFrom(clazz)
                || Conversation.class.isAssignableFrom(clazz)
                || Attachment.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched before the try so that the finally block can always clear it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The realm, row, column info, default-value flag and excluded fields are stored in
            // the context before any proxy is constructed, and only for the duration of this call.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass sits inside the try, so even when it throws, the finally block still
            // clears the context just filled.
            checkClass(clazz);

            if (clazz.equals(User.class)) {
                return clazz.cast(new com_galbeto_im_model_UserRealmProxy());
            }
            if (clazz.equals(Message.class)) {
                return clazz.cast(new com_galbeto_im_model_MessageRealmProxy());
            }
            if (clazz.equals(MatchedUser.class)) {
                return clazz.cast(new com_galbeto_im_model_MatchedUserRealmProxy());
            }
            if (clazz.equals(Conversation.class)) {
                return clazz.cast(new com_galbeto_im_model_ConversationRealmProxy());
            }
            if (clazz.equals(Attachment.class)) {
                return clazz.cast(new com_galbeto_im_model_AttachmentRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally means a later newInstance call never sees this call's row or
            // column info, whether this one returned a proxy or threw.
            objectContext.clear();
        }
    }

    /**
     * Hands out the same unmodifiable set on every call instead of building a new one.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * The update flag, cache and import flags are passed through unchanged to the proxy's
     * copyOrUpdate. Each branch looks up the column info from the realm's schema and casts it to
     * the model's own column info type, which holds only if the schema stored that type for the
     * model.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a managed Message proxy is a RealmObjectProxy, so its superclass Message is
        // taken and the Message branch below runs; an unmanaged Message is matched by its own
        // class.
        if (clazz.equals(User.class)) {
            @SuppressWarnings("cast")
            com_galbeto_im_model_UserRealmProxy.UserColumnInfo columnInfo = (com_galbeto_im_model_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
            return (E) clazz.cast(com_galbeto_im_model_UserRealmProxy.copyOrUpdate(realm, columnInfo, (User) obj, update, cache, flags));
        }
        else if (clazz.equals(Message.class)) {
            @SuppressWarnings("cast")
            com_galbeto_im_model_MessageRealmProxy.MessageColumnInfo columnInfo = (com_galbeto_im_model_MessageRealmProxy.MessageColumnInfo) realm.getSchema().getColumnInfo(Message.class);
            return (E) clazz.cast(com_galbeto_im_model_MessageRealmProxy.copyOrUpdate(realm, columnInfo, (Message) obj, update, cache, flags));
        }
        else if (clazz.equals(MatchedUser.class)) {
            @SuppressWarnings("cast")
            com_galbeto_im_model_MatchedUserRealmProxy.MatchedUserColumnInfo columnInfo = (com_galbeto_im_model_MatchedUserRealmProxy.MatchedUserColumnInfo) realm.getSchema().getColumnInfo(MatchedUser.class);
            return (E) clazz.cast(com_galbeto_im_model_MatchedUserRealmProxy.copyOrUpdate(realm, columnInfo, (MatchedUser) obj, update, cache, flags));
        }
        else if (clazz.equals(Conversation.class)) {
            @SuppressWarnings("cast")
            com_galbeto_im_model_ConversationRealmProxy.ConversationColumnInfo columnInfo = (com_galbeto_im_model_ConversationRealmProxy.ConversationColumnInfo) realm.getSchema().getColumnInfo(Conversation.class);
            return (E) clazz.cast(com_galbeto_im_model_ConversationRealmProxy.copyOrUpdate(realm, columnInfo, (Conversation) obj, update, cache, flags));
        }
        else if (clazz.equals(Attachment.class)) {
            @SuppressWarnings("cast")
            com_galbeto_im_model_AttachmentRealmProxy.AttachmentColumnInfo columnInfo = (com_galbeto_im_model_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(Attachment.class);
            return (E) clazz.cast(com_galbeto_im_model_AttachmentRealmProxy.copyOrUpdate(realm, columnInfo, (Attachment) obj, update, cache, flags));
        }
        else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns whatever long the matching proxy's insert yields for this one object; the caller's
     * cache is passed through so the proxy can share it across related objects.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(User.class)) {
            return com_galbeto_im_model_UserRealmProxy.insert(realm, (User) object, cache);
        }
        else if (clazz.equals(Message.class)) {
            return com_galbeto_im_model_MessageRealmProxy.insert(realm, (Message) object, cache);
        }
        else if (clazz.equals(MatchedUser.class)) {
            return com_galbeto_im_model_MatchedUserRealmProxy.insert(realm, (MatchedUser) object, cache);
        }
        else if (clazz.equals(Conversation.class)) {
            return com_galbeto_im_model_ConversationRealmProxy.insert(realm, (Conversation) object, cache);
        }
        else if (clazz.equals(Attachment.class)) {
            return com_galbeto_im_model_AttachmentRealmProxy.insert(realm, (Attachment) object, cache);
        }
        else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Only the first element's class is checked; the rest of the collection goes to that same
     * model's proxy through the shared iterator, so the collection is expected to hold a single
     * model type.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // One cache, sized to the collection, is shared by the first single-object insert and the
        // iterator insert that follows it.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything here: nothing is inserted and no exception is
        // thrown.
        if (iterator.hasNext()) {
            //  For the first element we do a check for the Class to make all the other elements
            //  check cheaper.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(User.class)) {
                com_galbeto_im_model_UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(Message.class)) {
                com_galbeto_im_model_MessageRealmProxy.insert(realm, (Message) object, cache);
            } else if (clazz.equals(MatchedUser.class)) {
                com_galbeto_im_model_MatchedUserRealmProxy.insert(realm, (MatchedUser) object, cache);
            } else if (clazz.equals(Conversation.class)) {
                com_galbeto_im_model_ConversationRealmProxy.insert(realm, (Conversation) object, cache);
            } else if (clazz.equals(Attachment.class)) {
                com_galbeto_im_model_AttachmentRealmProxy.insert(realm, (Attachment) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: for three Users, the first goes through the single-object insert above, and
            // the iterator, now at the second element, is passed on so the proxy handles the
            // remaining two; with one element this block is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(User.class)) {
                    com_galbeto_im_model_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    com_galbeto_im_model_MessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MatchedUser.class)) {
                    com_galbeto_im_model_MatchedUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Conversation.class)) {
                    com_galbeto_im_model_ConversationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Attachment.class)) {
                    com_galbeto_im_model_AttachmentRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same dispatch as the single-object insert, but it delegates to each proxy's insertOrUpdate
     * and returns that call's long result.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(User.class)) {
            return com_galbeto_im_model_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
        }
        else if (clazz.equals(Message.class)) {
            return com_galbeto_im_model_MessageRealmProxy.insertOrUpdate(realm, (Message) object, cache);
        }
        else if (clazz.equals(MatchedUser.class)) {
            return com_galbeto_im_model_MatchedUserRealmProxy.insertOrUpdate(realm, (MatchedUser) object, cache);
        }
        else if (clazz.equals(Conversation.class)) {
            return com_galbeto_im_model_ConversationRealmProxy.insertOrUpdate(realm, (Conversation) object, cache);
        }
        else if (clazz.equals(Attachment.class)) {
            return com_galbeto_im_model_AttachmentRealmProxy.insertOrUpdate(realm, (Attachment) object, cache);
        }
        else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same shape as the bulk insert: the first element picks the model, one cache is shared, an
     * empty collection does nothing, and the iterator's remaining elements go to the proxy's
     * insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  For the first element we do a check for the Class to make all the other elements
            //  check cheaper.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(User.class)) {
                com_galbeto_im_model_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(Message.class)) {
                com_galbeto_im_model_MessageRealmProxy.insertOrUpdate(realm, (Message) object, cache);
            } else if (clazz.equals(MatchedUser.class)) {
                com_galbeto_im_model_MatchedUserRealmProxy.insertOrUpdate(realm, (MatchedUser) object, cache);
            } else if (clazz.equals(Conversation.class)) {
                com_galbeto_im_model_ConversationRealmProxy.insertOrUpdate(realm, (Conversation) object, cache);
            } else if (clazz.equals(Attachment.class)) {
                com_galbeto_im_model_AttachmentRealmProxy.insertOrUpdate(realm, (Attachment) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: for two Conversations, the first is written above and the iterator, holding
            // only the second, goes to the Conversation proxy.
            if (iterator.hasNext()) {
                if (clazz.equals(User.class)) {
                    com_galbeto_im_model_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    com_galbeto_im_model_MessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MatchedUser.class)) {
                    com_galbeto_im_model_MatchedUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Conversation.class)) {
                    com_galbeto_im_model_ConversationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Attachment.class)) {
                    com_galbeto_im_model_AttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * The update flag and JSON object are forwarded unchanged; a JSONException raised by the proxy
     * propagates out, and clazz.cast types the result as the requested model.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(User.class)) {
            return clazz.cast(com_galbeto_im_model_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Message.class)) {
            return clazz.cast(com_galbeto_im_model_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MatchedUser.class)) {
            return clazz.cast(com_galbeto_im_model_MatchedUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Conversation.class)) {
            return clazz.cast(com_galbeto_im_model_ConversationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Attachment.class)) {
            return clazz.cast(com_galbeto_im_model_AttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Unlike the JSONObject variant there is no update flag; the reader is handed to the proxy as
     * is, and an IOException from reading propagates to the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(User.class)) {
            return clazz.cast(com_galbeto_im_model_UserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Message.class)) {
            return clazz.cast(com_galbeto_im_model_MessageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MatchedUser.class)) {
            return clazz.cast(com_galbeto_im_model_MatchedUserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Conversation.class)) {
            return clazz.cast(com_galbeto_im_model_ConversationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Attachment.class)) {
            return clazz.cast(com_galbeto_im_model_AttachmentRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The class is always taken from the superclass with no instanceof check, so realmObject must
     * be a managed proxy; an unmanaged User would yield User's superclass and end in the
     * missing-proxy exception. Each branch passes 0 before maxDepth, and the caller's cache is
     * shared with the proxy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(User.class)) {
            return clazz.cast(com_galbeto_im_model_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Message.class)) {
            return clazz.cast(com_galbeto_im_model_MessageRealmProxy.createDetachedCopy((Message) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MatchedUser.class)) {
            return clazz.cast(com_galbeto_im_model_MatchedUserRealmProxy.createDetachedCopy((MatchedUser) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Conversation.class)) {
            return clazz.cast(com_galbeto_im_model_ConversationRealmProxy.createDetachedCopy((Conversation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Attachment.class)) {
            return clazz.cast(com_galbeto_im_model_AttachmentRealmProxy.createDetachedCopy((Attachment) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * All five models answer false, but any other class throws the missing-proxy exception rather
     * than returning false, unlike hasPrimaryKeyImpl.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(User.class)) {
            return false;
        }
        if (clazz.equals(Message.class)) {
            return false;
        }
        if (clazz.equals(MatchedUser.class)) {
            return false;
        }
        if (clazz.equals(Conversation.class)) {
            return false;
        }
        if (clazz.equals(Attachment.class)) {
            return false;
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Like createDetachedCopy, the class comes from realmSource's superclass, so realmSource must
     * be a managed proxy. Since none of the five models is embedded, every known class throws the
     * not-embedded exception carrying its fully qualified name, and any other class throws the
     * missing-proxy exception; no path returns normally.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSource, E realmSource, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmSource.getClass().getSuperclass();

        if (clazz.equals(User.class)) {
            throw getNotEmbeddedClassException("com.galbeto.im.model.User");
        }
        else if (clazz.equals(Message.class)) {
            throw getNotEmbeddedClassException("com.galbeto.im.model.Message");
        }
        else if (clazz.equals(MatchedUser.class)) {
            throw getNotEmbeddedClassException("com.galbeto.im.model.MatchedUser");
        }
        else if (clazz.equals(Conversation.class)) {
            throw getNotEmbeddedClassException("com.galbeto.im.model.Conversation");
        }
        else if (clazz.equals(Attachment.class)) {
            throw getNotEmbeddedClassException("com.galbeto.im.model.Attachment");
        }
        else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true regardless of the model classes or any call made earlier.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
