/*
 * Sends one ServiceRequest through the cloud push remote TCP service and turns the reply into a
 * processed ServiceResponse. execute looks up resource metadata for the request, attaches it to
 * the request, sends the request bytes together with the platformKey read from the security box,
 * then copies the channel status code and payload into a response that carries the same metadata.
 */
package com.alibaba.cchannel.lrpc.impl;

import com.alibaba.cchannel.core.task.Task;
import com.alibaba.cchannel.lrpc.TcpResponse;
import com.alibaba.cchannel.plugin.impl.CloudPushServiceImpl;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.rpc.ResourceMeta;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.ServiceResponseUtils;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;

class RemoteRequestTask implements Task<ServiceResponse> {
    final TCPBasedRPCServiceClient client;
    final ServiceRequest request;

    RemoteRequestTask(TCPBasedRPCServiceClient client, ServiceRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public ServiceResponse execute() throws Exception {
        // The metadata is set on the request before serializing it and later on the response, so
        // both sides share it.
        Resource resourceMeta = ResourceMeta.getInstance().getResourceMeta(request);
        request.setResourceMeta(resourceMeta);

        // platformKey is read as an Integer and unboxed with intValue.
        TcpResponse r = CloudPushServiceImpl.getInstance().getRemoteService().request((byte) 2,
                SecurityBoxHolder.getSecurityBox().readCustomState("platformKey", Integer.class).intValue()
                , request.getSid(), request.getSeedKey(), request.getApiType(), request.toBytes(false));
        ServiceResponse response = new ServiceResponse();
        // A null reply leaves status code and payload at their defaults, and the response is still
        // passed on for processing.
        if (r != null) {
            response.channelStatusCode = r.channelStatusCode;
            response.payload = r.payload;
        }
        response.setResourceMeta(resourceMeta);
        return ServiceResponseUtils.processServiceResponse(response, false, "");
    }
}
