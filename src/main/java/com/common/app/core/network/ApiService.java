package com.common.app.core.network;

public interface ApiService {
}
