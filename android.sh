#!/usr/bin/env bash
# Run by Maven in generate-sources, after copy-dependencies: puts the AARs' classes on the class
# path, compiles the app's and the AARs' resources with aapt into target/resources.ap_ (which
# Robolectric reads) and the AARs' R classes, and makes the stand-in server's self-signed
# certificate (target/stubs.p12, also the tests' trust store).
set -euo pipefail
cd "$(dirname "$0")"
gen=target/generated-sources/r
rm -rf target/aar "$gen"
mkdir -p target/aar "$gen" target/classes target/test-classes
res=(-S src/main/res)
pkgs=()
for aar in target/aar-test/*.aar; do
  name=$(basename "$aar")
  dir=target/aar/${name%.aar}
  unzip -qo "$aar" -d "$dir"
  if [ -e "target/aar-main/$name" ]; then
    out=target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  else
    out=target/test-classes
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F target/resources.ap_
# The app's own R.java is the hand-written one in src/main/java.
rm "$gen/com/tordefen/R.java"
[ -f target/stubs.p12 ] || keytool -genkeypair -keystore target/stubs.p12 -storetype PKCS12 \
  -storepass changeit -alias stubs -keyalg RSA -validity 3650 -dname CN=www.app-backend.example \
  -ext SAN=dns:www.app-backend.example,dns:fcm.googleapis.com,dns:localhost
