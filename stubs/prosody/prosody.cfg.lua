-- Prosody (Debian's XMPP server, 0.12) as the self-IM's XMPP server: one host, c2s on loopback with TLS
-- required, SASL PLAIN, stream management, data in the temp dir of whoever starts it (the start harness
-- and the tests, through SelfImHost). The backend stand-in reaches mod_selfim over Prosody's HTTP server.
-- Read from the environment: SELFIM_DOMAIN, SELFIM_DIR (data, certificate, log), SELFIM_MODULES (this
-- folder), SELFIM_C2S_PORT, SELFIM_HTTP_PORT.
run_as_root = true
daemonize = false
pidfile = ENV_SELFIM_DIR .. "/prosody.pid"
data_path = ENV_SELFIM_DIR
certificates = ENV_SELFIM_DIR
plugin_paths = { ENV_SELFIM_MODULES }
log = { { levels = { min = "warn" }, to = "file", filename = ENV_SELFIM_DIR .. "/prosody.log" } }
modules_enabled = { "roster", "saslauth", "tls", "disco", "ping", "smacks", "http" }
modules_disabled = { "s2s", "offline", "c2s_limits" }
authentication = "internal_plain"
storage = "internal"
c2s_require_encryption = true
interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_SELFIM_C2S_PORT) }
http_ports = { tonumber(ENV_SELFIM_HTTP_PORT) }
http_interfaces = { "127.0.0.1" }
https_ports = {}
s2s_ports = {}
c2s_direct_tls_ports = {}
component_ports = {}

VirtualHost (ENV_SELFIM_DOMAIN)
    ssl = { certificate = ENV_SELFIM_DIR .. "/host.crt", key = ENV_SELFIM_DIR .. "/host.key" }
    modules_enabled = { "selfim" }
