package app.util

import http2.FrameDecoder
import transport.Http2Connection

// The connection's frame handler: it pulls frames from decoder.
class ConsentHandler(val connection: Http2Connection, val decoder: FrameDecoder)
