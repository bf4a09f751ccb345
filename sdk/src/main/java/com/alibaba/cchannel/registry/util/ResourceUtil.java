/*
 * Converts Resource objects to and from JSON text, either one object or an array gathered into a
 * map by resource id. Reading picks HsfResource or HttpResource from resourceType, fills the
 * type-specific fields and then the common ones. It maps a returnType name to a Schema through
 * getSchema. Writing walks the same fields back out, with getType turning the schema into a Type
 * name. JSON errors are rethrown as IllegalStateException, so callers see one failure type for bad
 * text or missing keys.
 */
package com.alibaba.cchannel.registry.util;

import com.alibaba.cchannel.registry.enums.Type;
import com.alibaba.cchannel.registry.metainfo.Domain;
import com.alibaba.cchannel.registry.metainfo.HsfResource;
import com.alibaba.cchannel.registry.metainfo.HttpMethod;
import com.alibaba.cchannel.registry.metainfo.HttpResource;
import com.alibaba.cchannel.registry.metainfo.HttpTarget;
import com.alibaba.cchannel.registry.metainfo.Param;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.registry.metainfo.ResourceType;
import com.alibaba.cloud.channel.data.schema.ListSchema;
import com.alibaba.cloud.channel.data.schema.MapSchema;
import com.alibaba.cloud.channel.data.schema.PrimitiveSchema;
import com.alibaba.cloud.channel.data.schema.Schema;
import com.alibaba.cloud.channel.data.schema.SetSchema;
import com.alibaba.cloud.channel.data.schema.StructSchema;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import thrfit.org.apache.thrift.protocol.TStruct;

public abstract class ResourceUtil {

    /**
     * Used for every byte-to-text conversion, so stored files and transferred bytes share one
     * encoding.
     */
    private static final Charset utf8 = Charset.forName("utf-8");

    /**
     * Null is rejected before serializing. The result is the UTF-8 bytes of the same JSON that
     * resourceToString gives.
     */
    public static byte[] toByte(Resource resource) {
        if (resource == null) {
            throw new IllegalArgumentException("resource can not be null");
        }
        String str = resourceToString(resource);
        return str.getBytes(utf8);
    }

    /**
     * The inverse of toByte: decodes UTF-8 and parses a single JSON object.
     */
    public static Resource toResource(byte[] data) {
        String res = new String(data, utf8);
        return stringToResource(res);
    }

    /**
     * Expects a JSON array of objects, and an element that is not an object fails the cast. When
     * two objects share a resourceId, the later one stays in the map. An empty array gives an
     * empty map.
     */
    public static Map<Integer, Resource> stringToResources(String str) {

        Map<Integer, Resource> result = new HashMap<Integer, Resource>();

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                Resource resource = JSONObjectToService(obj);
                result.put(resource.getResourceId(), resource);
            }

        } catch (JSONException e) {
            throw new IllegalStateException("parse json error : ", e);
        }

        return result;
    }

    public static Resource stringToResource(String str) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(str);
        } catch (JSONException e) {
            throw new IllegalStateException("parse json error : ", e);
        }
        return JSONObjectToService(jo);
    }


    /**
     * These are the key names written by resourceToJSONObject. The reader spells the same keys as
     * literals, so a renamed constant must be renamed there too.
     */
    private static final String domain = "domain";

    private static final String resourceId = "resourceId";

    private static final String resourceName = "resourceName";

    private static final String version = "version";

    private static final String ip = "ip";

    private static final String port = "port";

    private static final String created = "created";

    private static final String params = "params";

    private static final String returnType = "returnType";
    private static final String paramSchemas = "paramSchemas";

    private static final String resourceType = "resourceType";

    private static final String retry = "retry";

    private static final String rps = "rps";

    private static final String timeout = "timeout";

    private static final String tps = "tps";

    private static final String isSecure = "isSecure";

    private static final String interfaceName = "interfaceName";

    private static final String isByte = "isByte";

    private static final String methodName = "methodName";

    private static final String httpMethod = "httpMethod";

    private static final String httpTarget = "httpTarget";

    private static final String url = "url";

    /**
     * Param entries use the shorter keys name and type.
     */
    private static final String paramName = "name";

    private static final String paramType = "type";

    /**
     * Builds the subclass first, then the common fields. Keys read with getString, getInt, getLong
     * or getBoolean are required, and a missing one throws; keys behind has() are optional. HSF
     * needs interfaceName, methodName and isSecure, with isByte optional. HTTP needs httpMethod,
     * isByte and url, with httpTarget optional. Every resource also needs resourceId,
     * resourceName, version, created, retry, rps, timeout and tps.
     */
    private static Resource JSONObjectToService(JSONObject jo) {

        Resource resource;

        try {
            // An unknown name makes the enum valueOf throw IllegalArgumentException, which this
            // method does not catch.
            ResourceType resourceType = ResourceType.valueOf(jo.getString("resourceType"));

            switch (resourceType) {
                case HSF: {
                    HsfResource hsfResource = new HsfResource();
                    resource = hsfResource;
                    hsfResource.setInterfaceName(jo.getString("interfaceName"));
                    hsfResource.setMethodName(jo.getString("methodName"));
                    hsfResource.setResourceType(resourceType);
                    if (jo.has("isByte")) {
                        hsfResource.setByte(jo.getBoolean("isByte"));
                    }
                    hsfResource.setSecure(jo.getBoolean("isSecure"));
                    break;
                }
                case HTTP: {
                    HttpResource httpResource = new HttpResource();
                    resource = httpResource;
                    httpResource.setHttpMethod(HttpMethod.valueOf(jo.getString("httpMethod")));
                    if (jo.has("httpTarget")) {
                        httpResource.setHttpTarget(HttpTarget.valueOf(jo.getString("httpTarget")));
                    }
                    httpResource.setByte(jo.getBoolean("isByte"));
                    httpResource.setUrl(jo.getString("url"));
                    break;
                }
                // Reached for any resource type other than HSF and HTTP.
                default:
                    throw new IllegalStateException("convert resource error");
            }

            // Domain is optional; an object without one leaves it unset. This check runs after
            // the type-specific fields, so a bad resourceType still throws first.
            if (jo.has("domain")) {
                resource.setDomain(Domain.valueOf(jo.getString("domain")));
            }
            resource.setResourceId(jo.getInt("resourceId"));
            resource.setResourceName(jo.getString("resourceName"));
            resource.setVersion(jo.getString("version"));

            if (jo.has("ip")) {
                resource.setIp(jo.getString("ip"));
            }

            if (jo.has("port")) {
                resource.setPort(jo.getInt("port"));
            }

            resource.setCreated(jo.getLong("created"));

            // params is optional, and when it is absent the resource's params are not set here.
            if (jo.has("params")) {
                resource.setParams(toParams(jo.getJSONArray("params")));
            }

            // The name goes through Type.valueOf and then getSchema, and a type that getSchema
            // does not map leaves the return type unset.
            if (jo.has("returnType")) {
                Type type = Type.valueOf(jo.getString("returnType"));
                Schema schema = getSchema(type);
                if (schema != null) {
                    resource.setReturnType(schema);
                }

            }
            if (jo.has("paramSchemas")) {
            }
            resource.setResourceType(resourceType);
            resource.setRetry(jo.getInt("retry"));
            resource.setRps(jo.getInt("rps"));
            resource.setTimeout(jo.getLong("timeout"));
            resource.setTps(jo.getInt("tps"));
        } catch (JSONException e) {
            throw new IllegalStateException("parse json error : ", e);
        }

        return resource;
    }

    /**
     * Rebuilds a schema from the type name alone. Collections get string elements and a struct
     * gets an empty TStruct, so element and field details are not recovered. For example, any LIST
     * return type reads back as a list of STRING.
     */
    private static Schema getSchema(Type type) {
        switch (type) {
            case BOOL:
                return PrimitiveSchema.BOOL;
            case BYTE:
                return PrimitiveSchema.BYTE;
            case DOUBLE:
                return PrimitiveSchema.DOUBLE;
            case CHAR:
                return PrimitiveSchema.CHAR;
            case LONG:
                return PrimitiveSchema.I64;
            case SHORT:
                return PrimitiveSchema.I16;
            case STRING:
                return PrimitiveSchema.STRING;
            case SET:
                return new SetSchema(PrimitiveSchema.STRING);
            case LIST:
                return new ListSchema(PrimitiveSchema.STRING);
            case MAP:
                return new MapSchema(PrimitiveSchema.STRING, PrimitiveSchema.STRING);
            case STRUCT:
                TStruct tStruct = new TStruct();
                return new StructSchema(tStruct);
            default:
                return null;
        }
    }

    /**
     * The reverse of getSchema, for writing. Null, for a schema that getSchema never gives, drops
     * the key, so reading it back leaves the return type unset.
     */
    private static Type getType(Schema schema) {
        // Primitive schemas are matched by equals against the shared constants, but collections
        // and structs only by class, so their element types are not written.
        if (PrimitiveSchema.BOOL.equals(schema)) {
            return Type.BOOL;
        } else if (PrimitiveSchema.BYTE.equals(schema)) {
            return Type.BYTE;
        } else if (PrimitiveSchema.DOUBLE.equals(schema)) {
            return Type.DOUBLE;
        } else if (PrimitiveSchema.CHAR.equals(schema)) {
            return Type.CHAR;
        } else if (PrimitiveSchema.I64.equals(schema)) {
            return Type.LONG;
        } else if (PrimitiveSchema.I16.equals(schema)) {
            return Type.SHORT;
        } else if (PrimitiveSchema.STRING.equals(schema)) {
            return Type.STRING;
        } else if (schema instanceof SetSchema) {
            return Type.SET;
        } else if (schema instanceof ListSchema) {
            return Type.LIST;
        } else if (schema instanceof MapSchema) {
            return Type.MAP;
        } else if (schema instanceof StructSchema) {
            return Type.STRUCT;
        }
        return null;
    }

    /**
     * Gives one resource as a compact JSON object string, the shape that stringToResource reads.
     */
    public static String resourceToString(Resource resource) {
        JSONObject jo = resourceToJSONObject(resource);
        return jo.toString();
    }

    /**
     * Each element must be a JSON object. name and type are copied only when present, so a Param
     * can have either one unset.
     */
    private static List<Param> toParams(JSONArray jsonArray) {
        List<Param> params = new ArrayList<Param>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Param param = new Param();
                JSONObject obj = (JSONObject) jsonArray.get(i);
                if (obj.has("name")) {
                    param.setName(obj.getString("name"));
                }
                if (obj.has("type")) {
                    param.setType(obj.getString("type"));
                }
                params.add(param);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    /**
     * Writes name and type for each param. A null value drops its key, which toParams then skips.
     */
    private static JSONArray paramsToJSONObject(List<Param> params) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Param param : params) {
                JSONObject jo = new JSONObject();
                jo.put(paramName, param.getName());
                jo.put(paramType, param.getType());
                jsonArray.put(jo);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        return jsonArray;
    }


    /**
     * Mirrors the reader, with type-specific keys first and the common ones after. JSONObject.put
     * with a null value removes the key, so null fields such as ip, domain or httpTarget vanish
     * from the output. The reader's has() checks then leave them unset.
     */
    private static JSONObject resourceToJSONObject(Resource resource) {
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            ResourceType type = resource.getResourceType();
            // A type other than HSF or HTTP throws IllegalStateException. A null type fails in the
            // switch itself with NullPointerException.
            switch (type) {
                case HSF:
                    HsfResource hsfResource = (HsfResource) resource;
                    jo.put(interfaceName, hsfResource.getInterfaceName());
                    jo.put(methodName, hsfResource.getMethodName());
                    jo.put(isSecure, hsfResource.isSecure());
                    jo.put(isByte, hsfResource.isByte());
                    break;
                case HTTP:
                    HttpResource httpResource = (HttpResource) resource;
                    jo.put(httpMethod, httpResource.getHttpMethod());
                    jo.put(httpTarget, httpResource.getHttpTarget());
                    jo.put(isByte, httpResource.isByte());
                    jo.put(url, httpResource.getUrl());
                    break;
                default:
                    throw new IllegalStateException("can't convert resourceType");
            }
            // Domain and the enum-valued fields are put as objects. The reader turns them back
            // with valueOf on their string form, which for Domain is its name.
            jo.put(domain, resource.getDomain());
            jo.put(resourceId, resource.getResourceId());
            jo.put(resourceName, resource.getResourceName());
            jo.put(resourceType, resource.getResourceType());
            jo.put(version, resource.getVersion());
            jo.put(created, resource.getCreated());
            jo.put(ip, resource.getIp());
            jo.put(port, resource.getPort());
            if (resource.getParams() != null) {
                jo.put(params, paramsToJSONObject(resource.getParams()));
            }
            // getType gives null for a null or unrecognised schema, which drops returnType from
            // the output.
            jo.put(returnType, getType(resource.getReturnType()));
            jo.put(timeout, resource.getTimeout());
            jo.put(retry, resource.getRetry());
            jo.put(rps, resource.getRps());
            jo.put(tps, resource.getTps());
        } catch (JSONException e) {
            throw new IllegalStateException("parse json error : ", e);
        }
        return jo;
    }

    /**
     * The array keeps the order of the list.
     */
    public static String resourcesToString(List<Resource> resources) {
        JSONArray jsonArray = new JSONArray();
        for (Resource resource : resources) {
            jsonArray.put(resourceToJSONObject(resource));
        }
        return jsonArray.toString();
    }

    /**
     * The array follows the map's iteration order, which for a HashMap is unspecified.
     */
    public static String resourcesToString(Map<Integer, Resource> map) {
        JSONArray jsonArray = new JSONArray();
        Iterator<Entry<Integer, Resource>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<Integer, Resource> next = iterator.next();
            jsonArray.put(resourceToJSONObject(next.getValue()));
        }
        return jsonArray.toString();
    }

}
