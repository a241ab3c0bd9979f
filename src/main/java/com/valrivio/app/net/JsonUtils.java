/*
 * Converts objects to and from JSON through one shared Gson configuration, printing and swallowing
 * any exception so callers get null on failure. The configuration leaves HTML characters unescaped
 * and reads Date fields from epoch-millisecond numbers. Every call builds a fresh Gson from the
 * shared builder, so changes made to the builder apply to later calls.
 */
package com.valrivio.app.net;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class JsonUtils<T>
{
    private static GsonBuilder gsonBuilder = new GsonBuilder();
    static
    {
        gsonBuilder.disableHtmlEscaping();
        // Date反序列化
        gsonBuilder.registerTypeAdapter( Date.class, new JsonDeserializer<Date>()
        {
            @Override
            public Date deserialize( JsonElement json, Type typeOfT, JsonDeserializationContext context ) throws JsonParseException
            {
                // Expects a number of milliseconds since the epoch, so 1000 gives one second past
                // it; a string or object value makes this throw, and the fromJson methods below
                // catch that and return null.
                return new Date( json.getAsJsonPrimitive().getAsLong() );
            }
        } );
    }

    public static String toJson( Object object )
    {
        String jsonStr = null;
        try
        {
            jsonStr = gsonBuilder.create().toJson( object );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return jsonStr;
    }

    public static String toJson( List<?> objectList )
    {
        String jsonStr = null;
        try
        {
            jsonStr = gsonBuilder.create().toJson( objectList );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * The raw token's getType decides what Gson builds; callers receive the parsed value typed as
     * List<?>.
     */
    public static List<?> fromJson( String json, TypeToken typeToken )
    {
        List<?> list = null;
        try
        {
            list = gsonBuilder.create().fromJson( json, typeToken.getType() );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> T fromJson( String json, Class<T> clazz )
    {
        T object = null;
        try
        {
            object = gsonBuilder.create().fromJson( json, clazz );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return object;
    }

    public static Object fromJson( String json, Type typeToken )
    {
        Object object = null;
        try
        {
            object = gsonBuilder.create().fromJson( json, typeToken );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return object;
    }

}
