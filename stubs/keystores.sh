#!/usr/bin/env bash
# Stand-in for the trade server's TLS keys: throwaway keystores made at build time, not a licence.
# target/standin/server.p12: the stand-in's key; target/standin/trust.p12: its certificate for the
# test host's trust store; target/assets/tt.bks: the app's client keystore (assets/tt.bks, BKS),
# with the password the app's code names. $1 is the BouncyCastle provider jar keytool needs for BKS.
set -e
mkdir -p target/standin target/assets
[ -d src/main/assets ] && cp -r src/main/assets/. target/assets/
cd target/standin
if [ ! -f server.p12 ]; then
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -dname CN=127.0.0.1 -ext SAN=ip:127.0.0.1 \
    -validity 3650 -storetype PKCS12 -keystore server.p12 -storepass standin -keypass standin
  keytool -exportcert -alias standin -keystore server.p12 -storepass standin -file server.cer
  keytool -importcert -noprompt -alias standin -file server.cer -storetype PKCS12 -keystore trust.p12 -storepass standin
fi
if [ ! -f ../assets/tt.bks ]; then
  keytool -genkeypair -alias client -keyalg RSA -keysize 2048 -dname CN=client -validity 3650 -storetype BKS \
    -providerclass org.bouncycastle.jce.provider.BouncyCastleProvider -providerpath "$1" \
    -keystore ../assets/tt.bks -storepass SSL_PASSWORD_PLACEHOLDER -keypass SSL_PASSWORD_PLACEHOLDER
fi
