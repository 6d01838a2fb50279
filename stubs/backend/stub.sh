#!/usr/bin/env bash
# Stand-in for the app's backend: makes its certificate and starts/stops server.js.
#   usage: stubs/backend/stub.sh certs | start | stop
#   certs: certs/server.{key,crt} (self-signed, SANs = the app's host names, localhost, 127.0.0.1),
#          certs/truststore.p12 (that certificate; password changeit), and at start certs/hosts (names -> 127.0.0.1 or $STUB_ADDR)
#   start: (certs if missing, npm ci if node_modules is missing) a fresh server.js on https 127.0.0.1:443
#          in the background, logging to server.log (OTPs included); waits until it listens
#   stop:  ends the server that start started
set -euo pipefail
d=$(cd "$(dirname "$0")" && pwd) c=$d/certs
names=(backend.example app.example calls.example support-server.example panel.example tutorials.example install-page.example)
case ${1:-} in
certs)
  mkdir -p "$c"
  san=$(printf 'DNS:%s,' "${names[@]}")DNS:localhost,IP:127.0.0.1
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=${names[0]}" \
    -addext "subjectAltName=$san" -addext "basicConstraints=critical,CA:TRUE" \
    -keyout "$c/server.key" -out "$c/server.crt" 2>/dev/null
  rm -f "$c/truststore.p12"
  keytool -importcert -noprompt -alias stand-in -file "$c/server.crt" \
    -keystore "$c/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
  ;;
start)
  "$0" stop
  [ -f "$c/truststore.p12" ] || "$0" certs
  [ -d "$d/node_modules" ] || (cd "$d" && npm ci --no-audit --no-fund >/dev/null)
  # jdk.net.hosts.file: every name the test JVM resolves must be here; this machine's own name too
  # (STUB_ADDR, another loopback address, lets a second checkout run its own server beside this one)
  printf "${STUB_ADDR:-127.0.0.1} %s\n" localhost "$(hostname)" "${names[@]}" > "$c/hosts"
  node "$d/server.js" > "$d/server.log" 2>&1 & echo $! > "$d/server.pid"
  for _ in $(seq 100); do
    grep -q 'listening' "$d/server.log" && exit 0
    kill -0 "$(cat "$d/server.pid")" 2>/dev/null || break
    sleep 0.1
  done
  cat "$d/server.log" >&2; "$0" stop; exit 1 ;;
stop)
  if [ -f "$d/server.pid" ]; then
    pid=$(cat "$d/server.pid")
    kill "$pid" 2>/dev/null || true
    for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    rm -f "$d/server.pid"
  fi ;;
*) echo "usage: $0 certs|start|stop" >&2; exit 2 ;;
esac
