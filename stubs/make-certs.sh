#!/usr/bin/env bash
# Makes the TLS material of the backend stand-in (test support, not the real service).
# Usage: stubs/make-certs.sh OUT_DIR [STOREPASS]
# Writes, only when missing (keytool only, nothing is committed):
#   OUT_DIR/standin.p12       key + certificate of the stand-in  (-Dstandin.keystore=...)
#   OUT_DIR/truststore.p12    that certificate as trusted entry  (-Djavax.net.ssl.trustStore=...)
#   OUT_DIR/standin-cert.pem  the same certificate, PEM          (curl --cacert ...)
# Both stores use STOREPASS (default changeit), type PKCS12.
set -euo pipefail

out="${1:?usage: make-certs.sh OUT_DIR [STOREPASS]}"
pass="${2:-changeit}"
keystore="$out/standin.p12"
truststore="$out/truststore.p12"
pem="$out/standin-cert.pem"
san="dns:*.topupvendor.example,dns:*.simstatus.example,dns:simstatus.example,dns:*.portal.example,dns:*.simportal.example,dns:localhost"

mkdir -p "$out"
if [ ! -f "$keystore" ]; then
  rm -f "$truststore" "$pem"
  keytool -genkeypair -noprompt -alias standin -keyalg EC -groupname secp256r1 -sigalg SHA256withECDSA \
    -dname "CN=backend stand-in" -ext "SAN=$san" -validity 3650 \
    -storetype PKCS12 -keystore "$keystore" -storepass "$pass" -keypass "$pass" >/dev/null 2>&1
fi
if [ ! -f "$pem" ]; then
  keytool -exportcert -rfc -alias standin -keystore "$keystore" -storepass "$pass" -file "$pem" >/dev/null 2>&1
fi
if [ ! -f "$truststore" ]; then
  keytool -importcert -noprompt -alias standin -file "$pem" \
    -storetype PKCS12 -keystore "$truststore" -storepass "$pass" >/dev/null 2>&1
fi
echo "stand-in TLS files in $out"
