#!/bin/sh
# Stand-in for the outside hosts' real TLS certificates: makes, with keytool, a self-signed certificate
# for every host in stubs/netstub/hosts, for the network stand-in (NetStub.java).
#   OUTDIR/netstub.p12    key + certificate, served by NetStub on 127.0.0.1:443
#   OUTDIR/truststore.p12 trusts that certificate (-Djavax.net.ssl.trustStore=...)
# Password of both: netstub. Does nothing if both are there and newer than the hosts file.
# Usage: mkcert.sh OUTDIR   (keytool from $JAVA_HOME/bin if JAVA_HOME is set, else from PATH)
set -e
out=${1:?usage: mkcert.sh OUTDIR}
hosts=$(dirname "$0")/hosts
keytool=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
[ "$out/netstub.p12" -nt "$hosts" ] && [ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
rm -f "$out/netstub.p12" "$out/truststore.p12" "$out/netstub.cer"
san=$(grep -v '^[[:space:]]*#' "$hosts" | awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}')
"$keytool" -genkeypair -keystore "$out/netstub.p12" -storetype PKCS12 -storepass netstub -keypass netstub \
  -alias netstub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=netstub" -ext "SAN=$san"
"$keytool" -exportcert -keystore "$out/netstub.p12" -storetype PKCS12 -storepass netstub -alias netstub -file "$out/netstub.cer"
"$keytool" -importcert -noprompt -keystore "$out/truststore.p12" -storetype PKCS12 -storepass netstub \
  -alias netstub -file "$out/netstub.cer"
rm -f "$out/netstub.cer"
