/*
 * Keeps process-wide bookkeeping for quote requests: a two-way mapping between numeric request ids
 * and the string codes they were issued for, packet handlers keyed by that code, and request info
 * keyed by id. Callers get an id for a code with getRequestId and register a handler under the
 * same code. An incoming id is later resolved back to its handler through the code, and remove
 * drops the id entry and its handler together.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class QuotePacketManager
{
    /**
     * Created lazily in getInstance with double-checked locking; volatile makes the fully built
     * object visible to other threads.
     */
    private static volatile QuotePacketManager instance;

    /**
     * Counter for new ids; it starts at 1000, so the first id handed out is 1001.
     */
    private AtomicLong requestId = new AtomicLong(1000L);
    /**
     * Bidirectional, so a code can be found by id and an id by code; each code and each id appears
     * at most once.
     */
    private BiMap<Long, String> requestIdMap = HashBiMap.create();

    private Map<String, PacketHandle> packetHandlerMap = new HashMap<>();

    private Map<Long,Object> requestMap = new HashMap<>();

    public static QuotePacketManager getInstance()
    {
        if (instance == null)
        {
            synchronized (QuotePacketManager.class)
            {
                if (instance == null)
                {
                    instance = new QuotePacketManager();
                }
            }
        }
        return instance;
    }

    private QuotePacketManager()
    {
    }

    /**
     * 客户端生成无序号，能对应指令
     */
    public synchronized Long getRequestId(String code)
    {
        // Reuses the id already bound to this code, so asking twice for the same code yields the
        // same id.
        Long reqId = requestIdMap.inverse().get(code);
        if(reqId == null)
        {
            if(requestId.get() < 0)
            {
                // 溢出后从初始值重新开始
                reqId = requestId.getAndSet(1000L);
            }
            else
            {
                reqId = requestId.incrementAndGet();
            }
            // forcePut drops any existing entry that already holds this code instead of throwing.
            requestIdMap.forcePut(reqId, code);
        }
        return reqId;
    }

    /**
     * 删除保存的消息记录
     */
    public synchronized void removeRequestId(String code)
    {
        Long reqId = requestIdMap.inverse().get(code);
        if(reqId != null)
        {
            requestIdMap.remove(reqId);
        }
    }

    /**
     * 删除保存的消息记录
     */
    public synchronized void removeRequestId(Long reqId)
    {
        try
        {
            requestIdMap.remove(reqId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public PacketHandle getPacketHandle(long id)
    {
        String key = requestIdMap.get(id);
        if (key == null)
        {
            return null;
        }
        return packetHandlerMap.get(key);
    }

    public void putHandle(String key, PacketHandle packetHandle)
    {
        packetHandlerMap.put(key, packetHandle);
    }

    public synchronized void remove(long id)
    {
        String key = requestIdMap.get(id);
        if(key != null)
        {
            // An empty code skips the handler map, but the id entry is removed either way.
            if(!key.isEmpty())
            {
                packetHandlerMap.remove(key);
            }
        }
        requestIdMap.remove(id);
    }

    public void putRequestInfo(Long reqId,Object object){
        requestMap.put(reqId,object);
    }
    public Object getRequestInfo(Long reqId){
        return requestMap.get(reqId);
    }
}
